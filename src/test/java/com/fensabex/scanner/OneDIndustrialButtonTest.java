package com.fensabex.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;

import com.fensabex.scanner.ButtonActivity.OneDIndustrialButton;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class OneDIndustrialButtonTest {

    @Test
    public void freeUserSeesTheInfoWithABannerThatHidesWhenNoAdLoads() {
        OneDIndustrialButton screen = Screens.openFromMain(R.id.one_d_scanning, OneDIndustrialButton.class);
        assertEquals("WHAT IS 1D SCANNING ?", screen.getSupportActionBar().getTitle());
        AdView adView = screen.findViewById(R.id.adView);
        adView.getAdListener().onAdFailedToLoad(3);
        assertEquals(View.GONE, adView.getVisibility());
        adView.getAdListener().onAdLoaded();
        assertEquals(View.VISIBLE, adView.getVisibility());

        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anotherStoredStatusLoadsNoAd() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("status", "paid").commit();
        OneDIndustrialButton screen = Screens.openFromMain(R.id.one_d_scanning, OneDIndustrialButton.class);
        assertNull(((AdView) screen.findViewById(R.id.adView)).getAdListener());
    }
}
