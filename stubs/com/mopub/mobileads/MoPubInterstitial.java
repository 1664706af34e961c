/*
 * Stand-in for MoPub's interstitial ad (an ad service): it serves no ad, so it is never ready.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.util.Log;

public class MoPubInterstitial {

    private final String adUnitId;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load() {
        Log.i("MoPubInterstitial", "load " + adUnitId + ": no ad is served");
    }

    public boolean isReady() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        Log.i("MoPubInterstitial", "destroy " + adUnitId);
    }
}
