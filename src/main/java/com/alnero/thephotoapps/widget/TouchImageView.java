package com.alnero.thephotoapps.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose drawable fits the view, centred, at zoom 1 and is scaled about the view centre
 * by pinching or by setZoom, within minZoom and maxZoom. A single tap performs a click.
 */
public class TouchImageView extends ImageView {

    // ImageView's constructor may set a drawable before these fields are assigned, so
    // updateMatrix must cope with their default values.
    private float zoom = 1f;
    private float minZoom = 1f;
    private float maxZoom = 3f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector tapDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without MATRIX scale type the matrix set in updateMatrix would be ignored.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor is relative to the previous onScale call, so multiplying makes
                // the changes add up.
                setZoom(zoom * detector.getScaleFactor());
                return true;
            }
        });
        // Both callbacks click, so each of two quick taps still counts. A second finger cancels
        // the tap, so a pinch never clicks.
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return performClick();
            }
        });
        // A drawable set from XML during super() is laid out again now that the fields hold their
        // values.
        updateMatrix();
    }

    public float getCurrentZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        // Clamped, so setZoom(5) with maxZoom 3 leaves zoom at 3.
        this.zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        updateMatrix();
    }

    public void setMinZoom(float minZoom) {
        // Takes effect on the next setZoom; the current zoom is not clamped again.
        this.minZoom = minZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so pinching and tapping are recognised side by side.
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private void updateMatrix() {
        Drawable d = getDrawable();
        if (d == null)
            return;
        // Before layout the width is 0, giving scale 0; onSizeChanged recomputes once sized.
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // Fit scale times zoom: a 400x300 drawable in a 320x320 view gives min(0.8, 1.07) = 0.8,
        // then 1.2 at zoom 1.5.
        float scale = Math.min(w / dw, h / dh) * zoom;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Centres the scaled image: at scale 1.2 that is (320 - 480) / 2 = -80 and (320 - 360) / 2
        // = -20.
        matrix.postTranslate((w - dw * scale) / 2, (h - dh * scale) / 2);
        setImageMatrix(matrix);
    }
}
