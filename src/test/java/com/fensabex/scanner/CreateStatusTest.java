package com.fensabex.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fensabex.scanner.Activity.CreateStatus;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateStatusTest {

    private Backend backend;
    private CreateStatus screen;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        backend.reply("male_status_api.php", "{\"data\":{\"img_url\":\"" + backend.base() + "male.png\"}}");
        backend.reply("female_status_api.php", "{\"data\":{\"img_url\":\"" + backend.base() + "female.png\"}}");
        backend.replies.put("/indian_scanner/male.png", Backend.png(64, 48));
        backend.replies.put("/indian_scanner/female.png", Backend.png(48, 64));
        backend.reply("status_sharing_msg_api.php", "{\"data\":{\"msg\":\"My status\"}}");
        screen = Screens.openFromMain(R.id.create_status, CreateStatus.class);
    }

    @After
    public void tearDown() {
        backend.close();
    }

    private void makeCard(String name) {
        ((TextView) screen.findViewById(R.id.status_name)).setText(name);
        screen.findViewById(R.id.status_next).performClick();
        Screens.waitFor(() -> screen.findViewById(R.id.card_layout).getVisibility() == View.VISIBLE);
    }

    /** Taps the photo button and picks an image of the given bytes in the crop screen. */
    private void pickPhoto(byte[] image) throws Exception {
        screen.findViewById(R.id.fabBtn).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        Activity cropper = Screens.open(screen, CropImageActivity.class);
        File picked = File.createTempFile("picked", ".png");
        Files.write(picked.toPath(), image);
        Intent pick = shadowOf(cropper).getNextStartedActivityForResult().intent;
        shadowOf(cropper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    private View view(int id) {
        return screen.findViewById(id);
    }

    @Test
    public void nextMakesTheCardWithTheNameOnTheGenderBackground() {
        makeCard("asha");
        assertEquals("ASHA", ((TextView) view(R.id.status_by)).getText().toString());
        assertEquals(View.GONE, view(R.id.first_layout).getVisibility());
        assertEquals(64, ((BitmapDrawable) view(R.id.card_layout).getBackground()).getBitmap().getWidth());
        assertEquals(List.of(), backend.blockingUi);
    }

    @Test
    public void nameIsNeededAndFemaleTakesTheFemaleBackground() {
        view(R.id.status_next).performClick();
        assertEquals("Please enter your name!", ShadowToast.getTextOfLatestToast());

        ((RadioButton) view(R.id.female_radio)).setChecked(true);
        assertFalse(((RadioButton) view(R.id.male_radio)).isChecked());
        assertEquals(ContextCompat.getColor(screen, R.color.colorAccent), ((TextView) view(R.id.female_face)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(screen, R.color.colorBlack), ((TextView) view(R.id.male_face)).getCurrentTextColor());
        makeCard("ravi");
        assertEquals(48, ((BitmapDrawable) view(R.id.card_layout).getBackground()).getBitmap().getWidth());
        assertFalse(backend.requests.contains("/indian_scanner/male_status_api.php"));
    }

    @Test
    public void aCroppedPhotoIsShownAndACancelledPickChangesNothing() throws Exception {
        makeCard("asha");
        screen.findViewById(R.id.fabBtn).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, view(R.id.fabBtn).getVisibility());
        assertEquals(View.GONE, view(R.id.share_status).getVisibility());

        pickPhoto(Backend.png(30, 20));
        assertEquals(View.GONE, view(R.id.fabBtn).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.status_image).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.share_status).getVisibility());
        assertNotNull(((ImageView) view(R.id.status_image)).getDrawable());
    }

    @Test
    public void shareSendsTheCardPictureWithTheMessageThenCloses() throws Exception {
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        makeCard("asha");
        pickPhoto(Backend.png(30, 20));
        view(R.id.share_status).performClick();
        Screens.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(111, chooser.requestCode);
        assertEquals("My status", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("media", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareAsksForStorageAndReportsRefusalAndFailures() {
        makeCard("asha");
        view(R.id.share_status).performClick();
        assertEquals(3, shadowOf(screen).getLastRequestedPermission().requestCode);
        screen.onRequestPermissionsResult(3, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Permission Request", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());

        // The storage is full: the picture can't be saved, so nothing is shared.
        shadowOf(screen.getContentResolver()).setNextDatabaseIdForInserts(1);
        shadowOf(screen.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/1"), new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("No space left on device");
            }

            @Override
            public void close() throws IOException {
                write(0);
            }
        });
        screen.onRequestPermissionsResult(3, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Screens.waitFor(() -> "Something went wrong, please try later!".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        backend.reply("status_sharing_msg_api.php", "{\"data\":{}}");
        screen.onRequestPermissionsResult(3, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Screens.waitFor(() -> "Something went wrong, please try later!".equals(ShadowToast.getTextOfLatestToast()));
        backend.close();
        screen.onRequestPermissionsResult(3, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Screens.waitFor(() -> "Internet Connection Failed!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
