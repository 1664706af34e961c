/*
 * Robolectric tests of the editor's effect tools. Helpers fetch views, pick an rv_backgrounds item
 * by adapter position, set the blur SeekBar and report its release, and read the bitmaps behind
 * the background, foreground and frame views. Each test presses a tool button, picks items and
 * checks sizes, pixels, tile modes or identity against resources, while blurRules checks
 * Utils.blur directly.
 */
package com.alnero.thephotoapps;

import static android.graphics.Color.*;
import static android.os.Looper.getMainLooper;
import static com.alnero.thephotoapps.utils.Constants.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.alnero.thephotoapps.activity.MainActivity;
import com.alnero.thephotoapps.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsTest {
    MainActivity a;

    @Before
    public void open() throws Exception {
        a = Photos.openEditor();
    }

    <T extends View> T v(int id) {
        return (T) a.findViewById(id);
    }

    void click(int id) {
        Photos.click(a, id);
    }

    void tap(int n) {
        RecyclerView rv = v(R.id.rv_backgrounds);
        // An item's holder exists only once it is laid out, so the list scrolls to it and the
        // looper runs before the click.
        rv.scrollToPosition(n);
        shadowOf(getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(n).itemView.performClick();
    }

    void release(int progress) {
        SeekBar sb = v(R.id.sb_blur);
        sb.setProgress(progress);
        // onStopTrackingTouch is called directly, because setProgress alone does not report a
        // release.
        a.onStopTrackingTouch(sb);
    }

    Bitmap bm(Drawable d) {
        return ((BitmapDrawable) d).getBitmap();
    }

    Bitmap bg() {
        return bm(v(R.id.img_background).getBackground());
    }

    Bitmap fg() {
        return bm(((ImageView) v(R.id.img_foreground)).getDrawable());
    }

    boolean is(Drawable d, int res) {
        return bm(d).sameAs(BitmapFactory.decodeResource(a.getResources(), res));
    }

    // Pixels of row y where red and green are mixed.
    int mixed(Bitmap b, int y) {
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++)
            if (red(b.getPixel(x, y)) > 0 && green(b.getPixel(x, y)) > 0) n++;
        return n;
    }

    // Foreground of size w x h with the given x, y, colour triples.
    void fg(int w, int h, int... p) {
        assertEquals(w, fg().getWidth());
        assertEquals(h, fg().getHeight());
        for (int i = 0; i < p.length; i += 3)
            assertEquals(p[i + 2], fg().getPixel(p[i], p[i + 1]));
    }

    @Test
    public void blurBackground() {
        // At row 75 the foreground has no pixel that mixes red and green, while the background
        // already mixes 20.
        assertEquals(0, mixed(fg(), 75));
        assertEquals(20, mixed(bg(), 75));
        Bitmap before = bg();
        click(R.id.img_blur);
        // The blur tool puts a new background bitmap in place with the same spread; releasing the
        // bar at 15 doubles the mixed run to 40 and leaves the foreground sharp.
        assertNotSame(before, bg());
        assertEquals(20, mixed(bg(), 75));
        release(15);
        assertEquals(40, mixed(bg(), 75));
        assertEquals(0, mixed(fg(), 75));
    }

    @Test
    public void stackedBlur() {
        click(R.id.img_blur_number);
        // The stacked blur's background is 800 by 800, and releasing the bar at 0 widens the mixed
        // run at row 200 from about 59 to about 76, within 2 pixels.
        assertEquals(800, bg().getWidth());
        assertEquals(800, bg().getHeight());
        assertEquals(59, mixed(bg(), 200), 2);
        release(0);
        assertEquals(76, mixed(bg(), 200), 2);
    }

    @Test
    public void tiles() {
        click(R.id.img_tiles);
        RecyclerView rv = v(R.id.rv_backgrounds);
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(TILES.size(), rv.getAdapter().getItemCount());
        tap(7);
        BitmapDrawable d = (BitmapDrawable) v(R.id.img_background).getBackground();
        // Tiles repeat in both directions, and item 7 is the bitmap of TILES entry 7.
        assertEquals(Shader.TileMode.REPEAT, d.getTileModeX());
        assertEquals(Shader.TileMode.REPEAT, d.getTileModeY());
        assertTrue(is(d, TILES.get(7)));
    }

    @Test
    public void gradients() {
        click(R.id.img_gradients);
        tap(6);
        assertTrue(is(v(R.id.img_background).getBackground(), GRADIENTS.get(6)));
    }

    @Test
    public void shapeBlur() {
        click(R.id.img_shape_blur);
        tap(3);
        // Shape item 3 gives a 256-pixel square foreground, transparent at the corner and opaque
        // in the middle; item 0 restores the plain 400 by 300 photo, red at the top left and
        // yellow at the bottom right.
        fg(256, 256, 0, 0, TRANSPARENT);
        assertEquals(255, alpha(fg().getPixel(128, 128)));
        tap(0);
        fg(400, 300, 0, 0, RED, 399, 299, YELLOW);
    }

    @Test
    public void mirror() {
        click(R.id.img_mirror);
        tap(1);
        // Mirror item 1 stacks the photo over a flipped copy in a 400 square: red at both ends of
        // the left column and blue on either side of its middle.
        fg(400, 400, 0, 0, RED, 0, 199, BLUE, 0, 200, BLUE, 0, 399, RED);
        tap(4);
        // Item 4 mirrors side by side in a 300 square, with green at the outer edges and red
        // meeting at the centre; item 8 gives four quadrants of different colours.
        fg(300, 300, 0, 0, GREEN, 149, 0, RED, 150, 0, RED, 299, 0, GREEN);
        tap(8);
        fg(300, 300, 0, 0, YELLOW, 150, 0, BLUE, 0, 150, GREEN, 150, 150, RED, 299, 299, YELLOW);
        tap(0);
        fg(400, 300, 0, 0, RED, 399, 299, YELLOW);
    }

    @Test
    public void frames() {
        click(R.id.img_frames);
        tap(10);
        ImageView frame = v(R.id.img_frame);
        assertTrue(is(frame.getDrawable(), FRAMES.get(10)));
        tap(0);
        assertEquals(TRANSPARENT, bm(frame.getDrawable()).getPixel(4, 4));
    }

    @Test
    public void tapIsReadByShowingOption() {
        click(R.id.img_tiles);
        // Each pair is a tool button and an item position handed straight to onItemClicked; for
        // every pair the background, foreground and frame must keep the same drawable objects, and
        // after the first pair a release of the bar at 3 must not change them either.
        int[] cases = {R.id.img_blur, 0, R.id.img_tiles, 20, R.id.img_gradients, 10,
                R.id.img_shape_blur, 8, R.id.img_mirror, 9, R.id.img_frames, 11, R.id.img_edit, 0};
        for (int i = 0; i < cases.length; i += 2) {
            click(cases[i]);
            Drawable b = v(R.id.img_background).getBackground();
            Drawable f = ((ImageView) v(R.id.img_foreground)).getDrawable();
            Drawable fr = ((ImageView) v(R.id.img_frame)).getDrawable();
            a.onItemClicked(cases[i + 1]);
            if (i > 0) release(3);
            assertSame(b, v(R.id.img_background).getBackground());
            assertSame(f, ((ImageView) v(R.id.img_foreground)).getDrawable());
            assertSame(fr, ((ImageView) v(R.id.img_frame)).getDrawable());
        }
    }

    @Test
    public void blurRules() {
        Bitmap b = Bitmap.createBitmap(11, 11, Bitmap.Config.ARGB_8888);
        b.eraseColor(BLACK);
        b.setPixel(5, 5, WHITE);
        for (int r : new int[] {0, -1}) {
            assertSame(b, Utils.blur(RuntimeEnvironment.getApplication(), b, r));
            assertEquals(WHITE, b.getPixel(5, 5));
        }
        Utils.blur(RuntimeEnvironment.getApplication(), b, 2);
        int sum = 0;
        for (int x = 0; x < 11; x++)
            for (int y = 0; y < 11; y++) {
                int c = b.getPixel(x, y);
                assertEquals(255, alpha(c));
                // A radius-2 pass spreads the dot over the 5 by 5 square around it and nowhere
                // else, keeps every pixel opaque, and keeps the red total near the original 255,
                // within 10 for rounding.
                assertEquals(Math.abs(x - 5) <= 2 && Math.abs(y - 5) <= 2, red(c) > 0);
                sum += red(c);
            }
        assertEquals(255, sum, 10);
    }
}
