// Stand-in for the Google Mobile Ads SDK's AdSize (not served here): a banner's size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The anchored banner's height follows the width, between 50 and 90 dp.
     */
    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Ignores the context, unlike the SDK; a width of 600 gives a height of 75.
        return new AdSize(width, Math.max(50, Math.min(90, width / 8)));
    }
}
