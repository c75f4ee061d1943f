package com.fensabex.scanner;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.fensabex.scanner.Activity.CreateStatus;
import com.fensabex.scanner.Activity.ShareWin;
import com.fensabex.scanner.Activity.Share_Win;
import com.fensabex.scanner.Activity.Winner_List;
import com.fensabex.scanner.ButtonActivity.OneDIndustrialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsScreenWithItsLayout() throws Exception {
        try (Backend backend = new Backend()) {
            assertNotNull(Screens.openFromMain(R.id.create_status, CreateStatus.class).findViewById(R.id.card_layout));
            assertNotNull(Screens.openFromMain(R.id.one_d_scanning, OneDIndustrialButton.class).findViewById(R.id.adView));
            Activity shareWin = Screens.openFromMain(R.id.share_win, Share_Win.class);
            shareWin.findViewById(R.id.winner_list).performClick();
            assertNotNull(Screens.open(shareWin, Winner_List.class).findViewById(R.id.win_list));
            assertNotNull(Robolectric.buildActivity(ShareWin.class).setup().get().findViewById(R.id.submit_data));
        }
    }
}
