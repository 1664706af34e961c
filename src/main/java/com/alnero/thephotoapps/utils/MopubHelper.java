/*
 * Holds one lazily created, process-wide set of three interstitial ads. Each init method builds an
 * ad for the given activity and starts loading it, and it must run before the matching show or
 * destroy call, which use the stored field. A show call only displays an ad whose load has
 * finished.
 */
package com.alnero.thephotoapps.utils;

import android.app.Activity;

import com.alnero.thephotoapps.R;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * Holds the three interstitial placements: after save, after share and after restart.
 */
public class MopubHelper {

    private static MopubHelper instance;

    private MoPubInterstitial interstitialSave;
    private MoPubInterstitial interstitialShare;
    private MoPubInterstitial interstitialRestart;

    /**
     * Creates the instance on the first call, and later calls return the same one, so an ad loaded
     * in one activity can be shown or destroyed from another.
     */
    public static MopubHelper get() {
        if (instance == null)
            instance = new MopubHelper();
        return instance;
    }

    public void initMopubInterstitialSave(Activity activity) {
        interstitialSave = load(activity, R.string.mopub_interstitial_save_id);
    }

    public void initMopubInterstitialShare(Activity activity) {
        interstitialShare = load(activity, R.string.mopub_interstitial_share_id);
    }

    public void initMopubInterstitialRestart(Activity activity) {
        interstitialRestart = load(activity, R.string.mopub_interstitial_restart_id);
    }

    public void showMopubInterstitialSave() {
        show(interstitialSave);
    }

    public void showMopubInterstitialShare() {
        show(interstitialShare);
    }

    public void showMopubInterstitialRestart() {
        show(interstitialRestart);
    }

    public void destroyMopubInterstitalSave() {
        interstitialSave.destroy();
    }

    public void destroyMopubInterstitalShare() {
        interstitialShare.destroy();
    }

    public void destroyMopubInterstitalRestart() {
        interstitialRestart.destroy();
    }

    private MoPubInterstitial load(Activity activity, int adUnitId) {
        MoPubInterstitial interstitial = new MoPubInterstitial(activity, activity.getString(adUnitId));
        interstitial.load();
        return interstitial;
    }

    private void show(MoPubInterstitial interstitial) {
        // An ad that is still loading, or whose load failed, is skipped rather than waited for.
        if (interstitial.isReady())
            interstitial.show();
    }
}
