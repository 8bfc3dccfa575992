/*
 * Tests AdsManager through a launched game on Robolectric's main looper. It covers consent and
 * banner visibility, an interstitial shown before a pending step, load retries gated by
 * connectivity, the rewarded enable flag, the activity lifecycle, and the privacy options path
 * that rebuilds the manager. Timers run on the main looper, so waitSeconds moves the looper clock
 * forward instead of sleeping.
 */
package services;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.UserMessagingPlatform;
import com.velveno.pandaslide.AndroidLauncher;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.dialog.SettingsDialog;
import app.menu.MenuScreen;
import app.menu.PlayScreen;
import host.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final AndroidHost host = new AndroidHost();
    private AndroidLauncher launcher;
    private AdsManager ads;

    @Before
    public void start() {
        launcher = host.start();
        ads = launcher.adManager;
    }

    @After
    public void reset() {
        MobileAds.setLoadsFail(false);
        // The load failure flag and the privacy requirement are static in the fakes, so they are
        // cleared after each test to keep later tests unaffected.
        UserMessagingPlatform.getConsentInformation(launcher).setPrivacyOptionsRequired(false);
    }

    /**
     * A capability with the Wi-Fi transport counts as online, and one with no transport counts as
     * offline.
     */
    private void online(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    private void waitSeconds(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void consentLetsAdsInitialiseOnceAndTheBannerFollowsShowAndHide() {
        assertTrue(launcher.initialized.get());
        AdView banner = ads.bannerView;
        assertSame(launcher.adContainer, banner.getParent());
        // The banner must be the second child of the ad container.
        assertEquals(1, launcher.adContainer.indexOfChild(banner));
        assertEquals(View.VISIBLE, banner.getVisibility());
        // hideAds and showAds switch the banner between GONE and VISIBLE directly.
        launcher.hideAds();
        assertEquals(View.GONE, banner.getVisibility());
        launcher.showAds();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // a loaded banner stays hidden while banners are not enabled
        banner.adListener.onAdLoaded();
        assertEquals(View.GONE, banner.getVisibility());

        launcher.runOnUiThread(new ActivityRunnable(launcher, 1));
        shadowOf(getMainLooper()).idle();
        // Running ActivityRunnable kind 1 again must keep the same AdsManager rather than build a
        // new one.
        assertSame(ads, launcher.adManager);
    }

    @Test
    public void interstitialIsShownThenThePendingStepRunsAndTheNextLoads() {
        host.tap(((MenuScreen) launcher.game.getScreen()).playButton);
        // One frame after play is enough for an interstitial to be loaded and ready.
        host.frames(1);
        assertNotNull(ads.interstitialAd);
        // Action 2 is the step the game runs once the ad closes; here it leads to a new menu.
        PandaSlideGame.pendingAction = 2;
        launcher.runOnUiThread(new InterstitialShowRunnable(ads, 1));
        // Showing consumes the ad at once, and a replacement is loaded by the time the step has
        // run.
        assertNull(ads.interstitialAd);
        host.frames(2);
        assertTrue(launcher.game.getScreen() instanceof MenuScreen);
        assertNotNull(ads.interstitialAd);
    }

    @Test
    public void failedLoadsRetryEveryTenSecondsWhileOnlineThreeAttemptsInAll() {
        MobileAds.setLoadsFail(true);
        ads.interstitialAd = null;
        // While offline, the ten-second timer fires but counts no retry.
        online(false);
        ads.loadInterstitialAd();
        shadowOf(getMainLooper()).idle();
        assertNotNull(ads.interstitialTimer);
        waitSeconds(11);
        assertEquals(0, ads.interstitialRetryCount);
        online(true);
        waitSeconds(11);
        // Online, each tick counts one retry, and at the second the timer is cleared, so the first
        // load and two retries make three attempts.
        assertEquals(1, ads.interstitialRetryCount);
        assertNotNull(ads.interstitialTimer);
        waitSeconds(11);
        assertEquals(2, ads.interstitialRetryCount);
        assertNull(ads.interstitialTimer);

        MobileAds.setLoadsFail(false);
        ads.loadInterstitialAd();
        shadowOf(getMainLooper()).idle();
        assertNotNull(ads.interstitialAd);
        // A successful load resets the retry count to 0.
        assertEquals(0, ads.interstitialRetryCount);
    }

    @Test
    public void rewardedLoadsRetryOnlyWhileEnabled() {
        online(true);
        // With rewarded ads disabled, the scheduled retry loads nothing and counts nothing.
        ads.scheduleRewardedRetry();
        waitSeconds(11);
        assertNull(ads.rewardedAd);
        assertEquals(0, ads.rewardedRetryCount);
        ads.rewardedEnabled = true;
        ads.scheduleRewardedRetry();
        waitSeconds(11);
        assertNotNull(ads.rewardedAd);
    }

    @Test
    public void pauseStopsTimersAndBannerAndResumeStartsThemAgain() {
        MobileAds.setLoadsFail(true);
        online(true);
        ads.interstitialAd = null;
        ads.loadInterstitialAd();
        shadowOf(getMainLooper()).idle();
        host.controller.pause();
        // Pause pauses the banner and holds the retry timer, so eleven seconds pass without a
        // retry.
        assertTrue(ads.bannerView.paused);
        waitSeconds(11);
        assertEquals(0, ads.interstitialRetryCount);
        MobileAds.setLoadsFail(false);
        host.controller.resume();
        assertFalse(ads.bannerView.paused);
        waitSeconds(11);
        // Resume restarts the timer, and with loads now succeeding the next tick loads the
        // interstitial.
        assertNotNull(ads.interstitialAd);

        host.controller.pause().stop().destroy();
        assertTrue(ads.bannerView.destroyed);
        // Destroying the activity destroys the banner and drops the timer.
        assertNull(ads.interstitialTimer);
    }

    @Test
    public void privacyOptionsButtonDestroysAdsShowsTheFormAndMakesANewBanner() throws InterruptedException {
        UserMessagingPlatform.getConsentInformation(launcher).setPrivacyOptionsRequired(true);
        MenuScreen menu = (MenuScreen) launcher.game.getScreen();
        host.tap(menu.settingsButton);
        host.play(0.5f);
        SettingsDialog panel = menu.settingsDialog;
        // With the consent fake requiring privacy options, the panel reports privacyRequired and
        // offers the button.
        assertTrue(panel.privacyRequired);
        host.tap(panel.privacyButton);
        host.frames(1);
        assertTrue(panel.getY() > 1280f);
        // The old banner is destroyed and hidden, banners stay enabled, and a new AdsManager shows
        // a visible banner of its own.
        assertTrue(ads.bannerView.destroyed);
        assertEquals(View.GONE, ads.bannerView.getVisibility());
        assertTrue(launcher.game.bannerEnabled);
        assertNotSame(ads, launcher.adManager);
        assertEquals(View.VISIBLE, launcher.adManager.bannerView.getVisibility());
    }
}
