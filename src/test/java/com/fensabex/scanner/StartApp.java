package com.fensabex.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fensabex.scanner.Activity.IntroActivity;
import com.fensabex.scanner.Retrofit.APIClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host does here: creates and shows the launcher activity under Robolectric
 * and prints which screen shows. -Dapi=http://HOST:PORT/indian_scanner/ points it at a scanner API.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        if (System.getProperty("api") != null) {
            Backend.pointAppAt(System.getProperty("api"));
        }
        Activity launcher = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        String screen = launcher.isFinishing() && next != null
                ? next.getComponent().getShortClassName() : launcher.getLocalClassName();
        System.out.println("Screen shown: " + screen + " (" + launcher.getTitle() + "), scanner API: " + APIClient.baseUrl);
    }
}
