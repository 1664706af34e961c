package com.alnero.thephotoapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.alnero.thephotoapps.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test photos: four coloured quadrants (red, green / blue, yellow), written as PNG files.
 */
public class Photos {

    /**
     * Index i is drawn at column i % 2 and row i / 2, so red is top-left, green top-right, blue
     * bottom-left and yellow bottom-right.
     */
    public static final int[] QUADRANTS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    /**
     * The host's media store: one row for each of paths, each turned by orientation degrees; rows
     * come in _id order only when asked. Its file scan hands the file's Uri back.
     */
    public static class Media extends ContentProvider {
        /**
         * These are static because Robolectric creates the provider itself, and media() sets both
         * before registering it. A query before any media() call fails because paths is null.
         */
        static String[] paths;
        static int orientation;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < paths.length; i++) {
                // Any order other than "_id" gives the rows backwards, so three paths come as ids
                // 2, 1, 0. The id is also the index of the row's path.
                int id = "_id".equals(order) ? i : paths.length - 1 - i;
                Object[] row = new Object[projection.length];
                for (int k = 0; k < row.length; k++)
                    row[k] = projection[k].equals("_id") ? id : projection[k].equals("orientation") ? orientation : paths[id];
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    public static void media(int orientation, String... paths) {
        Media.paths = paths;
        Media.orientation = orientation;
        // The provider is registered under the "media" authority, which MediaStore's content Uris
        // use, so the app's media queries and calls reach it.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    public static Bitmap quadrants(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int i = 0; i < 4; i++) {
            paint.setColor(QUADRANTS[i]);
            // With an odd size the halves round down, so width 301 paints columns 0 to 299 and
            // leaves the last column transparent.
            int left = i % 2 * width / 2;
            int top = i / 2 * height / 2;
            canvas.drawRect(left, top, left + width / 2, top + height / 2, paint);
        }
        return bitmap;
    }

    public static File write(Bitmap bitmap, String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // Only a .png name gives PNG. Every other name, .jpg included, gives JPEG, which can shift
        // colours even at quality 100.
        bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return file;
    }

    /**
     * Taps a view, then runs what the tap posted: ButterKnife's click debouncing drops every
     * click until its posted re-enable has run, in this test and the ones after it.
     */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor opened, as the launcher opens it, on a 400x300 quadrants photo. */
    public static MainActivity openEditor() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("picture_path", write(quadrants(400, 300), "photo.png").getPath());
        intent.putExtra("orientation", 0);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }
}
