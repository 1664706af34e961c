/*
 * Robolectric tests of the editor's text and emoji panel, dragging and tapping the text box, the
 * edit buttons, and pinch zoom on the foreground. Helpers click a view and advance looper time,
 * build multi-pointer MotionEvents, and pinch two fingers around x 160 from one gap to another in
 * ten steps.
 */
package com.alnero.thephotoapps;

import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnero.thephotoapps.activity.MainActivity;
import com.alnero.thephotoapps.widget.TouchImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelsTest {
    private MainActivity a;

    @Before
    public void open() throws Exception {
        a = Photos.openEditor();
        idle(50);
    }

    private View v(int id) {
        return a.findViewById(id);
    }

    private void click(int id) {
        v(id).performClick();
        idle(20);
    }

    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private boolean shown() {
        return v(R.id.frame_emojis).getVisibility() == View.VISIBLE;
    }

    /** One event with a pointer at each (x, y) pair. */
    private static void send(View v, int action, float... xy) {
        int n = xy.length / 2;
        PointerProperties[] pp = new PointerProperties[n];
        PointerCoords[] pc = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new PointerProperties();
            pp[i].id = i;
            pp[i].toolType = TOOL_TYPE_FINGER;
            pc[i] = new PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(obtain(t, t, action, n, pp, pc, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    private static void pinch(View v, float from, float to) {
        // Shifting 1 by ACTION_POINTER_INDEX_SHIFT puts pointer index 1 into the action, so the
        // pointer down and up refer to the second finger.
        int second = 1 << ACTION_POINTER_INDEX_SHIFT;
        send(v, ACTION_DOWN, 160 - from / 2, 160);
        send(v, ACTION_POINTER_DOWN | second, 160 - from / 2, 160, 160 + from / 2, 160);
        for (int i = 1; i <= 10; i++) {
            // The gap changes linearly, so from 200 to 250 the steps are 205, 210 and so on up to
            // 250.
            float g = from + (to - from) * i / 10;
            send(v, ACTION_MOVE, 160 - g / 2, 160, 160 + g / 2, 160);
        }
        send(v, ACTION_POINTER_UP | second, 160 - to / 2, 160, 160 + to / 2, 160);
        send(v, ACTION_UP, 160 - to / 2, 160);
        idle(400);
    }

    @Test
    public void textPanelPutsTextOnPhotoResizesAndBackClosesIt() {
        click(R.id.img_text);
        assertTrue(shown());
        ViewGroup panel = (ViewGroup) ((ViewGroup) v(R.id.frame_emojis)).getChildAt(0);
        ViewGroup row = (ViewGroup) panel.getChildAt(0);
        EditText field = (EditText) row.getChildAt(0);
        field.setText("Hi");
        // Child 1 is clicked before the emoji; child 2 then puts the field's text with the emoji
        // into txt_emojicon and closes the panel.
        field.setSelection(2);
        row.getChildAt(1).performClick();
        TextView emoji = (TextView) ((ViewGroup) panel.getChildAt(1)).getChildAt(0);
        emoji.performClick();
        row.getChildAt(2).performClick();
        assertEquals("Hi" + emoji.getText(), ((TextView) v(R.id.txt_emojicon)).getText().toString());
        View box = v(R.id.rel_text);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertFalse(shown());

        assertEquals(10, box.getPaddingTop());
        // Each press of child 3 steps the box padding through 20, 1 and back to 10, with the
        // bottom always 6 more than the other sides.
        for (int dp : new int[] {20, 1, 10}) {
            row.getChildAt(3).performClick();
            assertEquals(dp, box.getPaddingLeft());
            assertEquals(dp, box.getPaddingTop());
            assertEquals(dp + 6, box.getPaddingBottom());
        }

        click(R.id.img_text);
        // The first back press only closes the open panel, and the second finishes the activity.
        a.onBackPressed();
        assertFalse(shown());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void textBoxDragsVerticallyAndTapOrDoubleTapOpensPanel() {
        ((TextView) v(R.id.txt_emojicon)).setText("Hi");
        idle(50);
        View box = v(R.id.rel_text);
        float x = box.getX(), y = box.getY();
        send(box, ACTION_DOWN, 10, 10);
        send(box, ACTION_MOVE, 20, 22);
        send(box, ACTION_UP, 20, 22);
        idle(400);
        assertEquals(x, box.getX(), 0.01);
        // A drag of 10 right and 12 down moves the box only 12 down, and a drag does not open the
        // panel.
        assertEquals(y + 12, box.getY(), 0.01);
        assertFalse(shown());

        send(box, ACTION_DOWN, 10, 10);
        // A short move of 4 by 5 still counts as a tap and opens the panel on release.
        send(box, ACTION_UP, 14, 15);
        assertTrue(shown());
        a.onBackPressed();
        assertFalse(shown());
        idle(100);
        // The second DOWN of a double tap opens the panel; a plain tap only opens it on UP.
        send(box, ACTION_DOWN, 10, 10);
        assertTrue(shown());
    }

    @Test
    public void editButtonsZoomRotateFlipAndCrop() {
        View photo = v(R.id.rel_photo);
        assertTrue(photo.getWidth() > 0);
        assertEquals(photo.getWidth(), photo.getHeight());
        TouchImageView img = (TouchImageView) v(R.id.img_foreground);
        float base = scale(img);
        for (int i = 1; i <= 7; i++) {
            click(R.id.img_zoom_in);
            // Each zoom-in press adds 0.1 up to a cap of 1.5, so presses 6 and 7 stay at 1.5; zoom
            // out steps down the same way to a floor of 0.5.
            assertEquals(Math.min(1.5f, 1 + i / 10f), img.getCurrentZoom(), 1e-4);
        }
        assertEquals(base * 1.5f, scale(img), 1e-3);
        for (int i = 1; i <= 12; i++) {
            click(R.id.img_zoom_out);
            assertEquals(Math.max(0.5f, 1.5f - i / 10f), img.getCurrentZoom(), 1e-4);
        }
        click(R.id.img_rotate);
        click(R.id.img_rotate);
        // Two rotate presses give 10 degrees, so each press turns the view 5 degrees.
        assertEquals(10, img.getRotation(), 0);
        click(R.id.img_flip_horizontal);
        assertEquals(-1, img.getScaleX(), 0);
        click(R.id.img_flip_horizontal);
        assertEquals(1, img.getScaleX(), 0);
        click(R.id.img_crop);
        // Crop resets zoom to 1 and rotation to 0, which brings back the fitted scale.
        assertEquals(1, img.getCurrentZoom(), 0);
        assertEquals(0, img.getRotation(), 0);
        assertEquals(base, scale(img), 1e-3);
    }

    private static float scale(TouchImageView img) {
        float[] m = new float[9];
        img.getImageMatrix().getValues(m);
        // m[0] is the matrix's x scale, and since the image matrix holds only a scale and a
        // translation, it equals the fitted scale times zoom.
        return m[0];
    }

    @Test
    public void pinchZoomsWithinLimitsAndTapStillClicks() {
        TouchImageView img = (TouchImageView) v(R.id.img_foreground);
        pinch(img, 200, 250);
        float z = img.getCurrentZoom();
        // Widening the gap from 200 to 250 zooms in to between 1 and 1.5; the pinch from 170 to
        // 310 would pass 1.5, so it is clamped.
        assertTrue(z > 1 && z < 1.5f);
        pinch(img, 170, 310);
        assertEquals(1.5f, img.getCurrentZoom(), 1e-4);
        pinch(img, 310, 250);
        assertTrue(img.getCurrentZoom() < 1.45f);
        for (int i = 0; i < 3; i++)
            pinch(img, 310, 170);
        assertEquals(0.5f, img.getCurrentZoom(), 1e-4);

        click(R.id.img_text);
        send(img, ACTION_DOWN, 100, 100);
        send(img, ACTION_UP, 100, 100);
        // With the panel open, a single tap on the photo closes it, so taps still reach the
        // photo's click handling after pinching.
        assertFalse(shown());
    }
}
