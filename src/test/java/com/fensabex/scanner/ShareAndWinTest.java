package com.fensabex.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fensabex.scanner.Activity.ShareWin;
import com.fensabex.scanner.Activity.Share_Win;
import com.fensabex.scanner.Activity.Winner_List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareAndWinTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        backend.reply("whatsapp_sharing_api.php", "{\"data\":{\"msg\":\"Scan and win!\"}}");
        backend.reply("paytm_api.php", "{\"success_msg\":\"ok\"}");
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /** Taps the task and returns the share chooser it starts. */
    private static ShadowActivity.IntentForResult share(Activity screen) {
        screen.findViewById(R.id.cv_group1).performClick();
        Screens.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    private static void submit(Activity screen, String name, String number) {
        ((TextView) screen.findViewById(R.id.name)).setText(name);
        ((TextView) screen.findViewById(R.id.paytm_number)).setText(number);
        screen.findViewById(R.id.submit_data).performClick();
    }

    @Test
    public void taskSharesTheMessageToWhatsAppAndIsMarkedDone() {
        Activity screen = Screens.openFromMain(R.id.share_win, Share_Win.class);
        ShadowActivity.IntentForResult chooser = share(screen);
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(111, chooser.requestCode);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("Scan and win!", send.getStringExtra(Intent.EXTRA_TEXT));

        // A send reports no result, so the share comes back cancelled.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, screen.findViewById(R.id.iv_share_g1).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_done_g1).getVisibility());
    }

    @Test
    public void entrySendsNameAndNumberThenCloses() {
        Activity screen = Screens.openFromMain(R.id.share_win, Share_Win.class);
        shadowOf(screen).receiveResult(share(screen).intent, Activity.RESULT_OK, null);
        submit(screen, "Asha Rao", "9876543210");
        Screens.waitFor(screen::isFinishing);
        assertTrue(backend.requests.contains("/indian_scanner/paytm_api.php?nm=Asha%20Rao&mobile=9876543210"));
        assertEquals("We will inform you if you win. Thank You !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void entryNeedsTheTaskDoneAndBothFields() {
        Activity screen = Screens.openFromMain(R.id.share_win, Share_Win.class);
        submit(screen, "Asha", "98765");
        assertEquals("Please First Complete Your Task.", ShadowToast.getTextOfLatestToast());
        shadowOf(screen).receiveResult(share(screen).intent, Activity.RESULT_OK, null);
        submit(screen, "", "98765");
        assertEquals("Please Correct Name & PayTM Number", ShadowToast.getTextOfLatestToast());
        submit(screen, "Asha", "");
        assertEquals("Please Correct Name & PayTM Number", ShadowToast.getTextOfLatestToast());
        submit(screen, "Asha", "98765");
        Screens.waitFor(screen::isFinishing);
        assertEquals(1, backend.requests.stream().filter(r -> r.contains("paytm_api")).count());
    }

    @Test
    public void taskReportsABadReplyAndAFailedConnection() {
        Activity screen = Screens.openFromMain(R.id.share_win, Share_Win.class);
        backend.reply("whatsapp_sharing_api.php", "{\"data\":{}}");
        screen.findViewById(R.id.cv_group1).performClick();
        Screens.waitFor(() -> "Something went wrong, please try later!".equals(ShadowToast.getTextOfLatestToast()));
        backend.close();
        screen.findViewById(R.id.cv_group1).performClick();
        Screens.waitFor(() -> "Internet Connection Failed!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void winnersShowOneCellEachWithItsImage() throws Exception {
        backend.reply("winner_api.php", "{\"data\":[{\"image_url\":\"" + backend.base() + "w1.png\"},"
                + "{\"image_url\":\"" + backend.base() + "w2.png\"}]}");
        backend.replies.put("/indian_scanner/w1.png", Backend.png(40, 40));
        backend.replies.put("/indian_scanner/w2.png", Backend.png(40, 40));
        Activity shareWin = Screens.openFromMain(R.id.share_win, Share_Win.class);
        shareWin.findViewById(R.id.winner_list).performClick();
        RecyclerView list = Screens.open(shareWin, Winner_List.class).findViewById(R.id.win_list);
        Screens.waitFor(() -> list.getChildCount() == 2);
        Screens.waitFor(() -> backend.requests.contains("/indian_scanner/w1.png") && backend.requests.contains("/indian_scanner/w2.png"));
    }

    @Test
    public void winnersToastAFailedCall() {
        backend.close();
        Robolectric.buildActivity(Winner_List.class).setup();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
    }

    @Test
    public void shareWinTaskThenEntryWorksToo() {
        Activity screen = Robolectric.buildActivity(ShareWin.class).setup().get();
        shadowOf(screen).receiveResult(share(screen).intent, Activity.RESULT_CANCELED, null);
        submit(screen, "Ravi", "9123456780");
        Screens.waitFor(screen::isFinishing);
        assertTrue(backend.requests.contains("/indian_scanner/paytm_api.php?nm=Ravi&mobile=9123456780"));
    }
}
