/*
 * Watches every touch that reaches this layout for a double tap and passes it to the listener set
 * through setDoubleTapListener, if there is one.
 */
package com.alnero.thephotoapps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that reports double taps. They are detected in dispatchTouchEvent, so an
 * OnTouchListener that consumes every event does not hide them.
 */
public class CustomRelativeLayout extends RelativeLayout {

    private DoubleTapListener doubleTapListener;
    private final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // With no listener set the gesture is still reported as handled, but nothing happens.
            if (doubleTapListener != null)
                doubleTapListener.onDoubleTap();
            return true;
        }
    });

    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDoubleTapListener(DoubleTapListener doubleTapListener) {
        this.doubleTapListener = doubleTapListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event before the children do, and its result is ignored, so
        // detection never changes how the event is dispatched to children or touch listeners.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
