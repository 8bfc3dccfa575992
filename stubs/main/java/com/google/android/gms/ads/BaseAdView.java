// Stand-in for the Google Mobile Ads SDK's BaseAdView (not served here): an empty view that
// reports its loads to its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    public AdListener adListener;
    public String adUnitId;
    public boolean paused;
    public boolean destroyed;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Ignores the request and fetches nothing, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
        MobileAds.load(() -> adListener.onAdLoaded(), error -> adListener.onAdFailedToLoad(error));
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
    }
}
