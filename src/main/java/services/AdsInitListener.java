/*
 * Completion listener that ActivityRunnable passes to the Mobile Ads SDK initialization. When
 * initialization completes it logs and asks the launcher to create the banner ad, whatever status
 * is reported.
 */
package services;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.velveno.pandaslide.AndroidLauncher;

public final class AdsInitListener implements OnInitializationCompleteListener {

    public final AndroidLauncher launcher;

    public AdsInitListener(AndroidLauncher androidLauncher) {
        this.launcher = androidLauncher;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {

        Log.d("AndroidLauncher", "Google Mobile Ads Initialization Complete");
        this.launcher.createBannerAd();
    }
}
