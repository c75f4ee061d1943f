package com.fensabex.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.fensabex.scanner.Activity.IntroActivity;
import com.fensabex.scanner.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static View button(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    private static void assertOpensMain(Activity intro) {
        assertTrue(intro.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstStartShowsSlidesAndSkipOpensMain() {
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertFalse(intro.isFinishing());
        button(intro, "WELCOME");
        button(intro, "SKIP").performClick();
        assertOpensMain(intro);
    }

    @Test
    public void doneOnLastSlideOpensMainAndLaterStartsSkipTheIntro() {
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        button(intro, "NEXT").performClick();
        shadowOf(intro.getMainLooper()).idle();
        button(intro, "MULTIPLE TYPES");
        button(intro, "DONE").performClick();
        assertOpensMain(intro);

        assertOpensMain(Robolectric.buildActivity(IntroActivity.class).setup().get());
    }
}
