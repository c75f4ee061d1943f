/*
 * First screen of the app: it shows two intro slides and asks for camera permission only while
 * that permission is missing. A "tag" flag in the my_pref preferences decides whether to stay or
 * jump straight to MainActivity. Done and Skip both open MainActivity and close this screen.
 */
package com.fensabex.scanner.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro2;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.fensabex.scanner.R;

public class IntroActivity extends AppIntro2 {

    private static final int MY_CAMERA_REQUEST_CODE = 100;
    SharedPreferences loginPreference;
    String MY_PREF = "my_pref";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loginPreference = getSharedPreferences(MY_PREF, MODE_PRIVATE);

        // Slides are added only when camera permission is missing, so with permission already
        // granted the intro shows no slides.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);

            addSlide(AppIntroFragment.newInstance("WELCOME", "A WELL DESIGNED APP NOW IN YOUR DEVICE", R.drawable.intro_first, getColor(R.color.intro_scr_01)));
            addSlide(AppIntroFragment.newInstance("MULTIPLE TYPES", "1D PRODUCT, 1D INDUSTITIAL, 2D & OTHERS", R.drawable.intro_second,getColor(R.color.intro_scr_02)));
        }

        showSkipButton(true);
        setProgressButtonEnabled(true);

        // "notok" is the default for a missing key, so the first launch stores "ok" and stays on
        // the intro. Every later launch reads "ok" and goes directly to MainActivity.
        String tag = loginPreference.getString("tag", "notok");

        if (tag.equals("notok")) {
            SharedPreferences.Editor editor = loginPreference.edit();
            editor.putString("tag", "ok");
            // commit writes synchronously, so the flag is saved before the user can leave the
            // intro.
            editor.commit();
        } else if (loginPreference.getString("tag", null).equals("ok")) {

            Intent intent = new Intent(IntroActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // Do something when users tap on Done button.
        Intent intent = new Intent(IntroActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        // Do something when users tap on Skip button.
        Intent intent = new Intent(IntroActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }


}
