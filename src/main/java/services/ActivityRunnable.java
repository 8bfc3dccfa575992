/*
 * Runnable with two launcher actions chosen by kind. Kind 0 posts LauncherAction 0 to the UI
 * thread to reset ads and show the consent form; any other kind starts the Mobile Ads SDK once
 * consent allows ad requests.
 */
package services;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.velveno.pandaslide.AndroidLauncher;

public final class ActivityRunnable implements Runnable {

    public final int kind;
    public final AndroidLauncher launcher;

    @Override
    public final void run() {

        switch (kind) {

            case 0:
                if (launcher.consentManager != null)
                    launcher.runOnUiThread(new LauncherAction(launcher, 0));
                break;

            default:
                // getAndSet comes last so the initialized flag flips only when consent allows ads,
                // and only one call ever initializes the SDK; AdsInitListener then creates the
                // banner.
                if (launcher.consentManager != null && launcher.consentManager.consentInformation.canRequestAds() && !launcher.initialized.getAndSet(true)) {
                    Log.d("AndroidLauncher", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
                    MobileAds.initialize(launcher, new AdsInitListener(launcher));
                }
                break;
        }

    }

    public ActivityRunnable(AndroidLauncher launcher, int action) {
        this.kind = action;
        this.launcher = launcher;
    }


}
