/*
 * Robolectric tests for the editor's save, share, restart and back buttons. Each test opens
 * MainActivity through Photos.openEditor on a 400x300 quadrant photo, taps one button through
 * Photos.click so that work posted by the tap runs, and then checks the results: files on disk,
 * the latest toast, media-scanner paths, started intents and log lines. The analytics and ad
 * classes on this classpath only write to the log, so the log checks are how the tests confirm
 * those calls were made.
 */
package com.alnero.thephotoapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.alnero.thephotoapps.activity.MainActivity;
import com.alnero.thephotoapps.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {

    /**
     * The written image must be a square whose side equals the laid-out width of rel_photo. Its
     * path must have been passed to the media scanner, and the latest toast must read "Image
     * saved", so the share test expects that toast as well.
     */
    private static void assertSquareCapture(MainActivity main, File file) {
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        int side = main.findViewById(R.id.rel_photo).getWidth();
        assertEquals(side, saved.getWidth());
        assertEquals(side, saved.getHeight());
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
    }

    /**
     * Returns true when any log entry under the tag contains the text as a substring, so callers
     * can match part of a message.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.contains(text))
                return true;
        return false;
    }

    @Test
    public void saveWritesPhotoAreaToAppFolder() throws Exception {
        MainActivity main = Photos.openEditor();
        Photos.click(main, R.id.img_save);

        // A name needs image_, an eight-digit group, a six-digit group and .jpg to match, and
        // exactly one match means the tap wrote exactly one file.
        File[] saved = new File(Constants.APP_FOLDER).listFiles((dir, name) -> name.matches("image_\\d{8}_\\d{6}\\.jpg"));
        assertEquals(1, saved.length);
        assertSquareCapture(main, saved[0]);
        // Checks that the tap reached analytics, the events logger and both ad units. The ad unit
        // ids are matched only by their text in each log message.
        assertTrue(logged("Tracker", "Save Image"));
        assertTrue(logged("AppEventsLogger", "logEvent Save Image"));
        assertTrue(logged("MoPubView", "loadAd banner-ad-unit"));
        assertTrue(logged("MoPubInterstitial", "load save-ad-unit"));
    }

    @Test
    public void shareSendsPhotoAreaThroughChooser() throws Exception {
        MainActivity main = Photos.openEditor();
        Photos.click(main, R.id.img_share2);

        // Sharing writes to this fixed name in the temp folder, so the same square-capture checks
        // apply to it.
        File file = new File(Constants.TEMP_FOLDER, "temp_image.jpg");
        assertSquareCapture(main, file);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT, and that intent's stream must
        // be the file Uri of the capture.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(logged("Tracker", "Share Image"));
    }

    @Test
    public void restartRelaunchesSameIntentAndBackLeaves() throws Exception {
        MainActivity main = Photos.openEditor();
        // Restart must finish the current editor and start MainActivity again with the same
        // picture_path.
        Photos.click(main, R.id.img_restart);
        assertTrue(main.isFinishing());
        Intent relaunch = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getIntent().getStringExtra("picture_path"), relaunch.getStringExtra("picture_path"));
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());

        // A fresh editor is opened so that back is tapped on an activity that is not already
        // finishing.
        MainActivity other = Photos.openEditor();
        Photos.click(other, R.id.img_back);
        assertTrue(other.isFinishing());
    }
}
