// Stand-in for the Google Mobile Ads SDK (not served here, and an ad service is not rebuilt): no
// ads are fetched; initialize reports completion, and every load succeeds on the main thread
// unless a test's own call to setLoadsFail says otherwise.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private static boolean loadsFail;

    public static void setLoadsFail(boolean fail) {
        loadsFail = fail;
    }

    /**
     * A fixed text, unlike the SDK, which returns its version.
     */
    public static String getVersion() {
        return "stand-in";
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /**
     * Runs the load result on the main thread: loaded when loads succeed, else the failure.
     */
    public static void load(Runnable loaded, java.util.function.Consumer<LoadAdError> failed) {
        post(() -> {
            if (loadsFail) {
                failed.accept(new LoadAdError(3, "No fill."));
            } else {
                loaded.run();
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
