/*
 * Banner ad listener: after a load it shows the owner's banner view only if the game has banners
 * enabled, and a failed load is only logged.
 */
package services;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdListenerAdapter extends AdListener {

    public final AdsManager owner;

    @Override
    public final void onAdLoaded() {
        Log.i("ADSManagerAndroid", "BannerAds -> onAdLoaded");
        // The banner is hidden first, so a loaded banner stays out of sight unless bannerEnabled
        // is set, which LauncherAction does before creating the banner.
        owner.bannerView.setVisibility(View.GONE);

        if(owner.launcher.game.bannerEnabled) {
            owner.bannerView.setVisibility(View.VISIBLE);
        }

    }

    public AdListenerAdapter(AdsManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("ADSManagerAndroid", "BannerAds -> onAdFailedToLoad");

    }
}
