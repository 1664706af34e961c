/*
 * Robolectric tests of how a photo reaches the editor: picked from the gallery, taken by the
 * camera, corrected by EXIF orientation, or downloaded from a URL. The gallery and camera tests
 * drive StartActivity, answer its for-result intent with receiveResult, and then build
 * MainActivity from the intent it starts next. shownPhoto pumps the main looper until the
 * foreground ImageView holds a bitmap or the activity finishes. The URL test runs a local
 * HttpServer with three paths: one that serves a photo, one that does not exist, and one held back
 * by a latch.
 */
package com.alnero.thephotoapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.alnero.thephotoapps.activity.MainActivity;
import com.alnero.thephotoapps.activity.StartActivity;
import com.alnero.thephotoapps.utils.Utils;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.CountDownLatch;

/**
 * The MediaBitmap shadow is registered here, so every test in the class uses it in place of
 * MediaStore.Images.Media.getBitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartTest.MediaBitmap.class)
public class StartTest {

    /** Robolectric's media store hands out a blank bitmap: this one decodes the picture. */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Decodes whatever stream the resolver opens for the Uri, so the code under test
            // receives the picture's real pixels and size.
            return BitmapFactory.decodeStream(resolver.openInputStream(uri));
        }
    }

    /**
     * Builds MainActivity from the intent, runs it through setup, and then waits for its photo.
     */
    private static Bitmap shownPhoto(Intent intent) throws InterruptedException {
        return shownPhoto(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
    }

    private static Bitmap shownPhoto(MainActivity main) throws InterruptedException {
        ImageView foreground = (ImageView) main.findViewById(R.id.img_foreground);
        // Polls at most 100 times, 50 ms apart (about 5 s), idling the main looper on each pass so
        // that results posted from background loading get applied. The loop ends early once a
        // drawable is set or the activity is finishing.
        for (int i = 0; i < 100 && foreground.getDrawable() == null && !main.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Null means the editor closed itself. Otherwise the drawable is cast to BitmapDrawable.
        return main.isFinishing() ? null : ((BitmapDrawable) foreground.getDrawable()).getBitmap();
    }

    @Test
    public void galleryOpensEditorWithPhotoTurnedByItsOrientation() throws Exception {
        // The media store gets one row, turned by 90 degrees, pointing at a 300x200 PNG.
        Photos.media(90, Photos.write(Photos.quadrants(300, 200), "photo.png").getPath());
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The id in this Uri is never checked, because Photos.Media answers every query with all
        // of its rows, and here there is exactly one.
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        shadowOf(start).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Bitmap shown = shownPhoto(shadowOf(start).getNextStartedActivity());

        // A 90-degree turn swaps the sides, so 300x200 becomes 200 wide and 300 high. A clockwise
        // turn brings the bottom-left blue quadrant to pixel (0,0).
        assertEquals(200, shown.getWidth());
        assertEquals(300, shown.getHeight());
        assertEquals(Color.BLUE, shown.getPixel(0, 0));
    }

    @Test
    public void cameraOpensEditorWithPhotoUprightByExif() throws Exception {
        // The media store has no rows here, so the photo can only come from the camera output
        // file.
        Photos.media(0);
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(R.id.btn_camera).performClick();
        Intent capture = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The capture intent names a file Uri in EXTRA_OUTPUT. The test writes the camera's JPEG
        // there itself and then tags it with EXIF rotate-90.
        String output = ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        Files.copy(Photos.write(Photos.quadrants(300, 200), "camera.jpg").toPath(), new File(output).toPath(), StandardCopyOption.REPLACE_EXISTING);
        ExifInterface exif = new ExifInterface(output);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
        // The result carries no data, so the activity must find the photo through the output path
        // it chose.
        shadowOf(start).receiveResult(capture, Activity.RESULT_OK, null);
        Bitmap shown = shownPhoto(shadowOf(start).getNextStartedActivity());

        // The size is the same 1536x1024 as in the URL test, but with the sides swapped by the
        // turn.
        assertEquals(1024, shown.getWidth());
        assertEquals(1536, shown.getHeight());
        // Pixel (10,10) must be blue within 8 per channel, which allows for JPEG compression of
        // the blue quadrant moved there by the turn.
        assertEquals(0xFF, Color.blue(shown.getPixel(10, 10)), 8);
        assertEquals(0, Color.red(shown.getPixel(10, 10)), 8);
    }

    @Test
    public void exifOrientationTurnsByItsDegreesOnly() throws Exception {
        Bitmap photo = Photos.quadrants(30, 20);
        String path = Photos.write(photo, "exif.jpg").getPath();
        // Before any orientation tag is set, the validator must return the very same Bitmap
        // object.
        assertSame(photo, Utils.imageOreintationValidator(photo, path));
        int[] orientations = {ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_FLIP_HORIZONTAL};
        // Expected top-left colours: a 180 turn brings the bottom-right yellow to the corner, a
        // 270 turn brings the top-right green, and a horizontal flip is not a turn, so red stays
        // where it is.
        int[] corners = {Color.YELLOW, Color.GREEN, Color.RED};
        for (int i = 0; i < 3; i++) {
            // The file is reopened on each pass, so the tag written replaces the previous one.
            ExifInterface exif = new ExifInterface(path);
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientations[i]);
            exif.saveAttributes();
            assertEquals(corners[i], Utils.imageOreintationValidator(photo, path).getPixel(0, 0));
        }
    }

    @Test
    public void urlPhotoIsDownloadedAndShownAndAFailedOneClosesTheEditor() throws Exception {
        // The bytes of a 300x200 quadrant JPEG, served unchanged by every path that succeeds.
        final byte[] jpeg = Files.readAllBytes(Photos.write(Photos.quadrants(300, 200), "web.jpg").toPath());
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        HttpHandler photo = exchange -> {
            exchange.sendResponseHeaders(200, jpeg.length);
            exchange.getResponseBody().write(jpeg);
            exchange.close();
        };
        server.createContext("/photo.jpg", photo);
        final CountDownLatch sent = new CountDownLatch(1);
        // The /slow.jpg handler blocks its thread until the latch opens and then serves the same
        // bytes, so the download stays pending while effects are tapped.
        server.createContext("/slow.jpg", exchange -> {
            try {
                sent.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            photo.handle(exchange);
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            // The same intent is reused, and each putExtra of picture_url replaces the previous
            // address.
            Intent intent = new Intent().setClassName("com.alnero.thephotoapps", MainActivity.class.getName());
            Bitmap shown = shownPhoto(intent.putExtra("picture_url", url + "/photo.jpg"));
            assertEquals(1536, shown.getWidth());
            assertEquals(1024, shown.getHeight());
            // No context is registered for /missing.jpg, so the server answers 404. The editor
            // must then finish, which shownPhoto reports as null.
            assertNull(shownPhoto(intent.putExtra("picture_url", url + "/missing.jpg")));

            // Effects tapped while the download is still on its way do nothing until it arrives.
            MainActivity early = Robolectric.buildActivity(MainActivity.class, intent.putExtra("picture_url", url + "/slow.jpg")).setup().get();
            // Each effect button is tapped, and item 1 is then chosen through onItemClicked, all
            // while the photo has not yet arrived.
            for (int option : new int[]{R.id.img_blur, R.id.img_blur_number, R.id.img_shape_blur, R.id.img_mirror}) {
                Photos.click(early, option);
                early.onItemClicked(1);
            }
            // Opening the latch lets the held download complete, and the editor must then show the
            // full-width photo.
            sent.countDown();
            assertEquals(1536, shownPhoto(early).getWidth());
        } finally {
            // A second countDown in finally keeps a failed assertion from leaving the handler
            // blocked before stop(0). Counting down a latch that is already at zero has no effect.
            sent.countDown();
            server.stop(0);
        }
    }
}
