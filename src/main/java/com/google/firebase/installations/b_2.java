package com.google.firebase.installations;

import com.velveno.pandaslide.AndroidLauncher;

import services.AdsManager;

/**
 * Shows the loaded interstitial; its dismissal runs the pending step. With no ad loaded the game
 * goes on at once.
 */
public final class b_2 implements Runnable {
    public final AdsManager manager;
    public final int kind;

    public b_2(AdsManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (manager.interstitialAd != null) {
            manager.interstitialAd.show(manager.app);
        } else {
            AndroidLauncher.runPendingActions();
        }
    }
}
