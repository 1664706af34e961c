package com.alnero.thephotoapps.widget;

/**
 * Told when the user double taps a CustomRelativeLayout.
 */
public interface DoubleTapListener {

    /**
     * Called on the second touch down, before the finger lifts.
     */
    void onDoubleTap();
}
