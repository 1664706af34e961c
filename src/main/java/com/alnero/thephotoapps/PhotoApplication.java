/*
 * Creates one Analytics tracker when the process starts and sends screen views and events through
 * it; both send methods need onCreate to have run first, since the tracker field is only assigned
 * there.
 */
package com.alnero.thephotoapps;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Keeps the one Google Analytics tracker that the screens report through.
 */
public class PhotoApplication extends Application {

    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        tracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
    }

    /**
     * The screen name is set on the tracker before the hit is built, so the sent view carries it.
     */
    public void sendGAScreenView(String screenName) {
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void sendGAEvent(String event) {
        // Every event goes under the fixed category Action, with the given string as its action.
        tracker.send(new HitBuilders.EventBuilder("Action", event).build());
    }
}
