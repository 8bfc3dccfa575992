/*
 * Hosts the libGDX game inside an Android activity and wires in Play Games sign-in, ad consent and
 * a banner ad. onCreate places the game view in a RelativeLayout, prepares the sign-in client and
 * starts a consent update. onResume and onActivityResult then move the shared GpgsImpl between
 * connection states -1, 0 and 1. The pause, resume, destroy, show and hide paths all skip ad work
 * while adManager is null, which holds until createBannerAd runs. showAds and hideAds record
 * visibility on the game and hand the view change to the UI thread.
 */
package com.velveno.pandaslide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentRequestParameters;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import platform.AdController;

import services.AdListenerAdapter;
import services.AdRunnable;
import services.ActivityRunnable;
import services.AdsManager;
import services.ConsentFailureListener;
import services.ConsentRequestListener;
import services.GpgsImpl;
import services.PandaSlideGame;
import services.SignInCallbacks;

import app.menu.GameOverIosRunnable;
import app.menu.GameOverRunnable;
import app.menu.MenuTransitionRunnable;
import app.menu.PlayScreen;

public class AndroidLauncher extends AndroidApplication implements AdController {
    /**
     * Copy of AdsConsentManager.instance taken in onCreate.
     */
    public AdsConsentManager consentManager;
    public final PandaSlideGame game;
    /**
     * Null until createBannerAd assigns it.
     */
    public AdsManager adManager;
    /**
     * Root view: it holds the game view first and the banner later, on top of it.
     */
    public RelativeLayout adContainer;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Fixed at true, so every Play Games branch below runs.
     */
    public final boolean gamesEnabled = true;
    /**
     * Passed to the game in the constructor; this activity later fills in its activity, sign-in
     * client and API clients.
     */
    public final GpgsImpl gamesHelper = new GpgsImpl();

    public AndroidLauncher() {
        game = new PandaSlideGame(this, gamesHelper);
    }

    // Posts the screen action matching the pending state to the render thread.
    public static void runPendingActions() {
        // With no screen set, the method returns without posting anything.
        PlayScreen screen = PandaSlideGame.screen;
        if (null != screen) {
            // 3 posts GameOverRunnable, 1 posts GameOverIosRunnable, 2 posts
            // MenuTransitionRunnable, and any other value posts nothing.
            int action = PandaSlideGame.pendingAction;
            // Throws NullPointerException when the screen has no game, before anything is posted.
            Objects.requireNonNull(screen.game);
            if (action == 3) {
                Gdx.app.postRunnable(new GameOverRunnable(screen));
            } else if (action == 1) {
                Gdx.app.postRunnable(new GameOverIosRunnable(screen));
            } else if (action == 2) {
                Gdx.app.postRunnable(new MenuTransitionRunnable(screen));
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (gamesEnabled) {
            // 9001 is the request code onResume uses when it launches the sign-in intent, so only
            // that result is handled here.
            if (requestCode == 9001) {
                Task<GoogleSignInAccount> signInTask = GoogleSignIn.getSignedInAccountFromIntent(intent);
                try {
                    // getResult throws ApiException when the sign-in task failed, which sends
                    // control to the catch block.
                    GoogleSignInAccount account = signInTask.getResult(ApiException.class);
                    Log.d("GPGSImpl", "onConnected(): connected to Google APIs");
                    gamesHelper.achievementsClient = Games.getAchievementsClient(gamesHelper.activity, account);
                    gamesHelper.leaderboardsClient = Games.getLeaderboardsClient(gamesHelper.activity, account);
                    // State 1 makes later onResume calls try a silent sign-in.
                    gamesHelper.connectionState = 1;
                } catch (ApiException e) {
                    Log.d("GPGSImpl", "onDisconnected()");
                    gamesHelper.leaderboardsClient = null;
                    // State 0 makes onResume only log, so no automatic sign-in is tried again
                    // after a failure.
                    gamesHelper.connectionState = 0;
                    Activity activity = gamesHelper.activity;
                    // The dialog needs a live activity; a missing or finishing one only gets a log
                    // line.
                    if (activity != null && !activity.isFinishing()) {
                        String message = gamesHelper.activity.getString(R.string.connect_error);
                        new AlertDialog.Builder(gamesHelper.activity).setMessage(message)
                                .setNeutralButton(gamesHelper.activity.getString(R.string.ok), null).show();
                    } else {
                        Log.e("onActivityResult", "*** No Activity. Can't show failure dialog!");
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Built before initializeForView so the game view becomes its first child and the banner
        // can later sit above it.
        adContainer = new RelativeLayout(this);
        // Window features must be requested before content is set, which happens at the end of
        // this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window flags are set only below API 30; on newer releases only the immersive mode set in
        // cfg applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useImmersiveMode = true;
        cfg.useWakelock = true;
        // initializeForView returns the rendering view without showing it; it appears once
        // adContainer is set as the content view.
        View gameview = initializeForView(game, cfg);
        adContainer.addView(gameview);
        if (gamesEnabled) {
            Log.d("GPGSImpl", "init()");
            gamesHelper.activity = this;
            GoogleSignInClient signInClient = GoogleSignIn.getClient(
                    this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
            gamesHelper.signInClient = signInClient;
            // connecting gates both sign-in paths in onResume.
            gamesHelper.connecting = true;
        }
        // One consent manager per activity; onDestroy releases it, so a recreated activity makes
        // its own with itself as the stored activity.
        if (AdsConsentManager.instance == null) {
            AdsConsentManager.instance = new AdsConsentManager(this);
        }
        AdsConsentManager consentManager = AdsConsentManager.instance;
        this.consentManager = consentManager;
        ConsentFailureListener error = new ConsentFailureListener(this);
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this).build();
        ConsentRequestParameters request = new ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build();
        try {
            // The success listener and the wrapping failure listener are both built around the
            // same ConsentFailureListener instance.
            consentManager.consentInformation.requestConsentInfoUpdate(this, request, new ConsentRequestListener(this, error), new ConsentFailureListener(error));
        } catch (Exception e) {
            Log.d("AdsConsentManager", "Exception");
        }
        // onCreate runs on the UI thread, so runOnUiThread runs this runnable at once, before
        // setContentView below.
        runOnUiThread(new ActivityRunnable(this, 1));
        setContentView(adContainer);
    }

    @Override
    public final void onDestroy() {
        if (null != adManager) {
            // Ads are torn down before super.onDestroy, while the activity is still intact.
            adManager.destroyAds();
        }
        AdsConsentManager.instance = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (null != adManager) {
            AdsManager ads = adManager;
            if (ads.bannerView != null) {
                ads.bannerView.pause();
            }
            // Both timers are cancelled while paused; onResume calls resumeTimers afterwards.
            if (ads.interstitialTimer != null) {
                ads.interstitialTimer.cancel();
            }
            if (ads.rewardedTimer != null) {
                ads.rewardedTimer.cancel();
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (gamesEnabled) {
            int state = gamesHelper.connectionState;
            // State -1 starts an interactive sign-in with request code 9001, and its result comes
            // back through onActivityResult.
            if (state == -1) {
                Log.d("AndroidLauncher", "___ onResume() GPGS getSignInStatus() = -1");
                Log.d("GPGSImpl", "connect()");
                if (gamesHelper.connecting) {
                    // A null intent, or no activity able to handle it, leaves the connection state
                    // unchanged.
                    Intent intent = gamesHelper.signInClient.getSignInIntent();
                    if (intent != null) {
                        try {
                            gamesHelper.activity.startActivityForResult(intent, 9001);
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                }
            } else if (state == 0) {
                Log.d("AndroidLauncher", "___ onResume() GPGS getSignInStatus() = 0");
            } else if (state == 1) {
                // State 1 refreshes the session silently; passing the activity to
                // addOnCompleteListener ties the SignInCallbacks listener to that activity's
                // lifecycle.
                Log.d("AndroidLauncher", "___ onResume() GPGS getSignInStatus() = 1");
                Log.d("GPGSImpl", "signInSilently()");
                if (gamesHelper.connecting) {
                    gamesHelper.signInClient.silentSignIn().addOnCompleteListener(gamesHelper.activity, new SignInCallbacks(gamesHelper));

                }
            }
        }
        if (null != adManager) {
            AdsManager ads = adManager;
            if (ads.bannerView != null) {
                ads.bannerView.resume();
            }
            // Ads and timers restart after the banner resumes, mirroring the order of the pause in
            // onPause.
            ads.resumeAds();
            ads.resumeTimers();
        }
    }


    public final void hideAds() {
        if (null != adManager) {
            // createBannerAd reads this flag for the banner's first visibility.
            game.adsShown = false;
            AdsManager ads = adManager;
            // Selector 1 here and 0 in showAds pick the two AdRunnable actions; they run on the UI
            // thread because they change views.
            ads.app.runOnUiThread(new AdRunnable(ads, 1));
        }
    }

    public final void createBannerAd() {
        // A new AdsManager is created on every call and replaces the field.
        adManager = new AdsManager(Boolean.FALSE, Boolean.FALSE, Boolean.TRUE, this);
        ViewGroup viewContainer = adContainer;
        adManager.launcher = this;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int adWidth;
        // From API 30 the width is the window bounds minus the left and right system-bar insets;
        // older releases use the full display width in pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            Insets insets = windowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            adWidth = windowMetrics.getBounds().width() - (insets.left + insets.right);
        } else {
            adWidth = getResources().getDisplayMetrics().widthPixels;
        }
        // The width is converted to dp and truncated: a 1080-pixel window with no side insets at
        // density 2.75 gives 1080 / 2.75 = 392.7, so 392.
        AdSize adSize = AdSize.getPortraitAnchoredAdaptiveBannerAdSize(
                this, (int) (adWidth / displayMetrics.density));
        Context context = getApplicationContext();
        adManager.bannerView = new AdView(context);
        adManager.bannerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        adManager.bannerView.setAdListener(new AdListenerAdapter(adManager));
        adManager.bannerView.setAdUnitId(adManager.bannerAdUnitId);
        adManager.bannerView.setAdSize(adSize);
        AdRequest request = AdsManager.buildAdRequest(true);
        adManager.bannerView.loadAd(request);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 1 pins the banner to the top centre, 2 to the bottom centre and 3 to the middle; any
        // other value adds no rules, and RelativeLayout then places it at the top-left corner.
        if (adManager.bannerPosition == 1) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (adManager.bannerPosition == 2) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (adManager.bannerPosition == 3) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        // GONE rather than INVISIBLE, so a hidden banner takes no layout space.
        if (adManager.launcher.game.adsShown) {
            adManager.bannerView.setVisibility(View.VISIBLE);
        } else {
            adManager.bannerView.setVisibility(View.GONE);
        }

        // Added after the game view and then brought to front, so it draws over the game.
        viewContainer.addView(adManager.bannerView, params);
        adManager.bannerView.bringToFront();
        adManager.onBannerAdded();
    }

    public final void openStoreListing(String packageName) {
        try {
            // If no app handles the market link, the ActivityNotFoundException is ignored and the
            // call does nothing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=".concat(packageName))));
        } catch (ActivityNotFoundException ignored) {

        }
    }

    public final void showAds() {
        if (null != adManager) {
            game.adsShown = true;
            // adsShown is set even when ads are disabled, so a banner created later still follows
            // it.
            if (!adManager.adsDisabled) {
                AdsManager ads = adManager;
                ads.app.runOnUiThread(new AdRunnable(ads, 0));
            }
        }
    }

    @Override
    public final void onStart() {
        // Adds nothing to the base lifecycle; sign-in and ad work happen in onResume and onPause
        // instead.
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
