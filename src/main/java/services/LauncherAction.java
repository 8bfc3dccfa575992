/*
 * Launcher actions run on the UI thread, chosen by kind. Kind 0 tears down the current ads manager
 * and shows the consent form, with a listener that later enables the banner. Any other kind turns
 * the banner on and creates it once consent allows ad requests.
 */
package services;

import android.app.Activity;
import android.view.WindowManager;

import com.velveno.pandaslide.AdsConsentManager;
import com.velveno.pandaslide.AndroidLauncher;

import support.FormRunnable;

public final class LauncherAction implements Runnable {

    public final int kind;
    public final AndroidLauncher launcher;

    @Override
    public final void run() {

        switch (kind) {

            case 0:
                if (launcher.adManager != null) {
                    launcher.adManager.destroyAds();
                    launcher.adManager = null;
                }
                // consentManager is read here without a null check; ActivityRunnable checks it
                // before posting this action.
                AdsConsentManager consentManager = launcher.consentManager;
                ConsentFormListener listener = new ConsentFormListener(launcher, 0);
                Activity activity = consentManager.activity;
                // A finishing activity gets no form.
                if (!activity.isFinishing()) {
                    try {
                        activity.runOnUiThread(new FormRunnable(launcher, listener, 2));
                    } catch (WindowManager.BadTokenException e) {
                        // the activity window is no longer valid
                    }
                }
                break;

            default:
                if(launcher.consentManager!=null && launcher.consentManager.consentInformation.canRequestAds()) {
                    // The flag is set before the banner is created so AdListenerAdapter shows the
                    // banner when it loads.
                    launcher.game.bannerEnabled = true;
                    launcher.createBannerAd();
                }
                break;
        }

    }

    public LauncherAction(AndroidLauncher launcher, int action) {
        this.kind = action;
        this.launcher = launcher;
    }


}
