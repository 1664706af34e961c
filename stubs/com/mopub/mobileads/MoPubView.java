/*
 * Stand-in for MoPub's banner view (an ad service): an empty view that serves no ad.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class MoPubView extends View {

    private String adUnitId;

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        Log.i("MoPubView", "loadAd " + adUnitId + ": no ad is served");
    }

    public void destroy() {
        Log.i("MoPubView", "destroy " + adUnitId);
    }
}
