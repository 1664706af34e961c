/*
 * Robolectric tests of the collage flow, from choosing photos in ChoosePhotosActivity to showing
 * them in the editor. Before each test six PNGs are written and handed to Photos.media. Helper
 * methods open the chooser, tap a grid cell's picture or check box and read the selection counter,
 * press done, and wait for a collage cell's image. The tests check the count rule, the result
 * string of chosen paths, and the layouts the editor builds from it.
 */
package com.alnero.thephotoapps;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnero.thephotoapps.activity.ChoosePhotosActivity;
import com.alnero.thephotoapps.activity.MainActivity;
import com.alnero.thephotoapps.widget.TouchImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {

    static String[] paths = new String[6];

    @Before
    public void setUp() throws Exception {
        // Photo i is 40 + 10·i pixels wide and 30 high, so widths 40 to 90 tell the loaded images
        // apart: p0 is 40 wide and p2 is 60.
        for (int i = 0; i < 6; i++) paths[i] = Photos.write(Photos.quadrants(40 + 10 * i, 30), "p" + i + ".png").getPath();
        Photos.media(0, paths);
    }

    private static ChoosePhotosActivity chooser(Intent intent) {
        ChoosePhotosActivity c = Robolectric.buildActivity(ChoosePhotosActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return c;
    }

    // part 0 is the picture, 1 the check box
    private static String tap(Activity c, int photo, int part) {
        ViewGroup grid = c.findViewById(R.id.gv_photos);
        ((ViewGroup) grid.getChildAt(photo)).getChildAt(part).performClick();
        return ((TextView) c.findViewById(R.id.txt_selected_images)).getText().toString();
    }

    private static void done(Activity c) {
        c.findViewById(R.id.txt_button_done).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static int photoWidth(View main, int cell) throws Exception {
        ImageView v = main.findViewById(cell);
        assertTrue(v instanceof TouchImageView);
        // Polls up to 80 times, each time sleeping 20 ms of real time and then running 250 ms of
        // looper time, until the cell shows a drawable; its intrinsic width then identifies which
        // photo it is.
        for (int i = 0; i < 80 && v.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        shadowOf(getMainLooper()).idle();
        return v.getDrawable().getIntrinsicWidth();
    }

    @Test
    public void collageOfChosenPhotos() throws Exception {
        MainActivity main = Photos.openEditor();
        Photos.click(main, R.id.img_collage);
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ChoosePhotosActivity.class.getName(), asked.getComponent().getClassName());

        ChoosePhotosActivity c = chooser(asked);
        // Tapping either the picture or the check box toggles a photo: photos 0, 1 and 2 are
        // selected, then 1 and 2 are unselected, then 2 is selected again, leaving 0 and 2.
        assertEquals("1 photos selected", tap(c, 0, 1));
        assertEquals("2 photos selected", tap(c, 1, 0));
        assertEquals("3 photos selected", tap(c, 2, 1));
        assertEquals("2 photos selected", tap(c, 1, 1));
        assertEquals("1 photos selected", tap(c, 2, 0));
        assertEquals("2 photos selected", tap(c, 2, 0));
        done(c);
        assertTrue(c.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        Intent data = shadowOf(c).getResultIntent();
        // Each chosen path is followed by a bar, the last one included.
        assertEquals(paths[0] + "|" + paths[2] + "|", data.getStringExtra("urls"));

        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, data);
        ViewGroup collage = main.findViewById(R.id.rel_collage);
        View root = main.getWindow().getDecorView(), fg = main.findViewById(R.id.img_foreground);
        assertEquals(View.VISIBLE, collage.getVisibility());
        assertEquals(View.GONE, fg.getVisibility());
        // In the default layout the two photos sit side by side: the 40-wide p0 in the first cell
        // and the 60-wide p2 in the second.
        assertEquals(40, photoWidth(root, R.id.img_collage_1));
        assertEquals(60, photoWidth(root, R.id.img_collage_2));
        View one = main.findViewById(R.id.img_collage_1), two = main.findViewById(R.id.img_collage_2);
        assertTrue(two.getLeft() > one.getLeft());
        assertEquals(one.getTop(), two.getTop());

        RecyclerView icons = main.findViewById(R.id.rv_backgrounds);
        // The layout at position 2 stacks the same two photos vertically and keeps each one in its
        // cell.
        icons.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(40, photoWidth(root, R.id.img_collage_1));
        assertEquals(60, photoWidth(root, R.id.img_collage_2));
        one = main.findViewById(R.id.img_collage_1);
        two = main.findViewById(R.id.img_collage_2);
        assertTrue(two.getTop() > one.getTop());
        assertEquals(one.getLeft(), two.getLeft());

        // Position 0 removes the collage and shows the single foreground photo again.
        icons.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, collage.getChildCount());
        assertEquals(View.VISIBLE, fg.getVisibility());
    }

    @Test
    public void takesTwoToFivePhotos() throws Exception {
        ChoosePhotosActivity c = chooser(new Intent());
        // One photo and six photos are both refused with the same toast, and the activity stays
        // open; five are accepted.
        String refused = c.getString(R.string.message_incorrect_photos_count);
        tap(c, 3, 0);
        done(c);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertFalse(c.isFinishing());
        for (int i = 0; i < 6; i++) if (i != 3) tap(c, i, 1);
        ShadowToast.reset();
        done(c);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertFalse(c.isFinishing());
        tap(c, 5, 0);
        done(c);
        assertTrue(c.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        // Photo 3 was selected first, yet its path comes fourth, so the string follows grid order
        // rather than selection order.
        assertEquals(paths[0] + "|" + paths[1] + "|" + paths[2] + "|" + paths[3] + "|" + paths[4] + "|",
                shadowOf(c).getResultIntent().getStringExtra("urls"));
    }
}
