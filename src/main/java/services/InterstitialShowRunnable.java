package services;

import com.velveno.pandaslide.AndroidLauncher;

/**
 * Shows the loaded interstitial; its dismissal runs the pending step. With no ad loaded the game
 * goes on at once.
 */
public final class InterstitialShowRunnable implements Runnable {
    public final AdsManager manager;
    public final int kind;

    public InterstitialShowRunnable(AdsManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (manager.interstitialAd != null) {
            manager.interstitialAd.show(manager.app);
        } else {
            // With no ad there is no dismissal to wait for, so the pending actions run now.
            AndroidLauncher.runPendingActions();
        }
    }
}
