/*
 * Shows a static explanation screen with a toolbar whose up arrow acts as back, and shows a banner
 * ad only to users whose stored status is free. The status is read once in onCreate from the
 * default shared preferences, with free as the default when nothing is stored. Any other stored
 * value skips both the banner load and the ads SDK initialisation. The banner view comes from the
 * layout, and its listener hides it when a load fails and shows it when a load succeeds.
 */
package com.fensabex.scanner.ButtonActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.fensabex.scanner.R;
import com.fensabex.scanner.util.GDPR;

public class OneDIndustrialButton extends AppCompatActivity {

    Toolbar toolbar;
    private AdView adView;

    SharedPreferences sharedPreferences;
    /**
     * Holds the preference value read in onCreate. The ad listener later compares against this
     * cached copy, so a change made while the screen is open is not seen.
     */
    String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oned_industrial_button);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("WHAT IS 1D SCANNING ?");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        status = sharedPreferences.getString("status", "free");

        if (status.equals("free")) {
                loadAdMobBannerAd();
            InitAds();
        }
    }


    private void InitAds() {
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
    }

    private void loadAdMobBannerAd() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getResources().getString(R.string.admob_banner_unit_id));
        // The bundle from GDPR.getBundleAd is attached as network extras keyed to the AdMob
        // adapter class.
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, GDPR.getBundleAd(this))
                .build();
        adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // A failed load hides the banner so no blank space is left. onAdLoaded makes it
                // visible again if a later load succeeds.
                if (status.equals("free")) {
                    adView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled as a back press.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
