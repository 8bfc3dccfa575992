/*
 * Keeps the banner view, one interstitial ad and one rewarded ad, together with their unit ids,
 * retry counters and ten-second retry timers. A failed load schedules a CountDownTimer; when it
 * finishes on a wifi or cellular network it counts a retry and loads again, and with no network it
 * waits another ten seconds. Two counted retries end a chain, and a successful load cancels the
 * timer and resets its counter. A dismissed interstitial is replaced at once, and resumeAds,
 * resumeTimers and destroyAds let the owner restart or end this cycle.
 */
package services;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.velveno.pandaslide.AndroidLauncher;

public final class AdsManager {
   /**
    * The only constructor sets this to false, so the early returns that test it are not taken.
    */
   public final boolean adsDisabled;
   public final AndroidApplication app;
   /**
    * Boxed, like interstitialEnabled, so a null value here throws when the retry timer's check
    * unboxes it.
    */
   public Boolean rewardedEnabled;
   public final boolean personalizedAds;
   public Boolean interstitialEnabled;
   /**
    * Starts 240000 ms, which is four minutes, before construction.
    */
   public long lastLoadTime;

   public AdView bannerView;
   public RewardedAd rewardedAd;
   public String bannerAdUnitId;
   public String rewardedAdUnitId;
   public int maxRetries;
   /**
    * Retries counted in the current rewarded chain; it rises each time the timer fires a load and
    * resets to 0 on success.
    */
   public int rewardedRetryCount;
   /**
    * Retries counted in the current interstitial chain; it rises when the retry timer reloads and
    * resets to 0 on a successful load.
    */
   public int interstitialRetryCount;
   public CountDownTimer rewardedTimer;
   public CountDownTimer interstitialTimer;
   public InterstitialAd interstitialAd;
   public String interstitialAdUnitId;
   public AndroidLauncher launcher;
   /**
    * 1 top, 2 bottom, 3 centred; any other value leaves the banner at the layout's top-left.
    */
   public int bannerPosition;


   /**
    * Assigns defaults and then overrides most of them, so maxRetries ends at 2. When
    * activatetestads is true, all three unit ids are replaced with the fixed ids below. The
    * Boolean arguments are unboxed, so a null activatetestads throws.
    */
   public AdsManager(Boolean activatetestads, Boolean activateadrewardvideo, Boolean activateadinterstitial, AndroidApplication app) {
      super();
      this.bannerAdUnitId = "";
      this.interstitialAdUnitId = "";
      this.rewardedAdUnitId = "";
      this.maxRetries = 3;
      this.rewardedEnabled = true;
      this.interstitialEnabled = true;
      this.lastLoadTime = 0L;
      this.interstitialRetryCount = 0;
      this.rewardedRetryCount = 0;
      this.personalizedAds = true;

      this.rewardedAdUnitId = "";
      this.rewardedEnabled = activateadrewardvideo;
      this.interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
      this.interstitialEnabled = activateadinterstitial;
      this.bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
      this.maxRetries = 2;
      this.app = app;
      this.lastLoadTime = System.currentTimeMillis() - 240000L;
      this.adsDisabled = false;
      if (activatetestads) {
         this.bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";
         this.interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
         this.rewardedAdUnitId = "ca-app-pub-3940256099942544/5224354917";
      }

   }

   /**
    * Static check on the manager's app context that returns true only for a wifi or cellular
    * connection. Other transports, such as ethernet, count as offline, and the retry timers keep
    * waiting.
    */
   public static final boolean isNetworkAvailable(AdsManager manager) {
      ConnectivityManager connectivityManager = (ConnectivityManager) manager.app.getSystemService(Context.CONNECTIVITY_SERVICE);

      // API 23 and later read the active network's capabilities; older versions fall back to the
      // deprecated NetworkInfo type.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         Network activeNetwork = connectivityManager.getActiveNetwork();
         // A missing network or a missing capability set returns false without logging.
         if (activeNetwork != null) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (capabilities != null) {
               if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                  Log.d("ADSManagerAndroid", "2_ConnectingInternet -> wifi");
                  return true;
               }

               if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                  Log.d("ADSManagerAndroid", "2_ConnectingInternet -> cellular");
                  return true;
               } else {
                  Log.d("ADSManagerAndroid", "2_ConnectingInternet -> Not connected");
               }
            }
         }
      } else {
         NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
         if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
               Log.d("ADSManagerAndroid", "1_ConnectingInternet -> wifi");
               return true;
            }

            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
               Log.d("ADSManagerAndroid", "1_ConnectingInternet -> cellular");
               return true;
            }
         } else {
            Log.d("ADSManagerAndroid", "1_ConnectingInternet -> Not connected");
         }
      }

      return false;
   }

   // non-personalized requests carry the "npa" extra
   public static AdRequest buildAdRequest(boolean personalized) {
      if (personalized) {
         return new AdRequest.Builder().build();
      }
      Bundle extras = new Bundle();
      extras.putString("npa", "1");
      return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
   }


   /**
    * Asks the SDK for an interstitial with the current unit id. The result arrives in the
    * callback, which either keeps the ad and resets the retry chain, or starts or ends a retry.
    */
   public final void loadInterstitialAd() {
      if (this.adsDisabled) {
         return;
      }

      AdRequest request = AdsManager.buildAdRequest(this.personalizedAds);

      InterstitialAdLoadCallback callback = new InterstitialAdLoadCallback() {
         @Override
         public final void onAdLoaded(InterstitialAd ad) {
            Log.i("ADSManagerAndroid", "InterstitialAd -> onAdLoaded");
            AdsManager.this.interstitialAd = ad;
            // The retry timer is cancelled and cleared so resumeAds sees no pending retry and a
            // later failure builds a fresh timer.
            if (AdsManager.this.interstitialTimer != null) {
               AdsManager.this.interstitialTimer.cancel();
               AdsManager.this.interstitialTimer = null;
            }

            AdsManager.this.interstitialRetryCount = 0;
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
               @Override
               public void onAdDismissedFullScreenContent() {
                  Log.d("ADSManagerAndroid", "InterstitialAd -> onAdDismissedFullScreenContent");
                  // A shown interstitial is spent, so it is dropped and a new one is requested at
                  // once; the launcher's pending actions then run.
                  AdsManager.this.interstitialAd = null;
                  AdsManager.this.loadInterstitialAd();
                  AndroidLauncher.runPendingActions();
               }

               @Override
               public void onAdFailedToShowFullScreenContent(AdError adError) {
                  Log.d("ADSManagerAndroid", "InterstitialAd -> onAdFailedToShowFullScreenContent");
                  // No reload happens here; the next request comes from resumeAds or the retry
                  // cycle.
                  AdsManager.this.interstitialAd = null;
               }

               @Override
               public void onAdShowedFullScreenContent() {
                  Log.d("ADSManagerAndroid", "InterstitialAd -> onAdShowedFullScreenContent");
               }
            });
         }

         @Override
         public void onAdFailedToLoad(LoadAdError loadadError) {
            Log.d("ADSManagerAndroid", "InterstitialAd -> onAdFailedToLoad : " + loadadError.getMessage());
            AdsManager.this.interstitialAd = null;
            // Trace: at counter 0 a retry is scheduled, and the timer raises the counter to 1 and
            // reloads. A second failure retries again and reaches 2, and a third failure stops, so
            // a chain makes at most three attempts. The counter stays at 2 until a load succeeds.
            if (AdsManager.this.interstitialRetryCount >= 2) {
               if (AdsManager.this.interstitialTimer != null) {
                  AdsManager.this.interstitialTimer.cancel();
                  AdsManager.this.interstitialTimer = null;
               }
            } else {
               AdsManager.this.scheduleInterstitialRetry();
            }

         }
      };
      InterstitialAd.load(this.app, this.interstitialAdUnitId, request, callback);
   }


   /**
    * Called once the banner is in the launcher's layout; it starts the first interstitial load.
    */
   public final void onBannerAdded() {
      resumeAds();
   }

   /**
    * Requests an interstitial when none is loaded and no retry is waiting, as after a pause.
    */
   public final void resumeAds() {
      // The timer check keeps a direct load from doubling a pending retry, and interstitialEnabled
      // is unboxed here.
      if (this.interstitialAd == null && this.interstitialTimer == null && this.interstitialEnabled) {
         loadInterstitialAd();
      }
   }

   /**
    * Starts again the retry timers that the activity's pause cancelled.
    */
   public final void resumeTimers() {
      if (this.interstitialTimer != null) {
         // CountDownTimer.start begins a full ten-second countdown again rather than resuming the
         // remaining time.
         this.interstitialTimer.start();
      }
      if (this.rewardedTimer != null) {
         this.rewardedTimer.start();
      }
   }

   public final void destroyAds() {
      // The banner view is destroyed, but the field keeps its reference.
      if (this.bannerView != null) {
         this.bannerView.destroy();
      }

      if (interstitialAd != null) {
         interstitialAd = null;
      }

      if (rewardedAd != null) {
         rewardedAd = null;
      }

      // Timers are nulled so resumeAds and the schedule methods start afresh.
      if (interstitialTimer != null) {
         interstitialTimer.cancel();
         interstitialTimer = null;
      }

      if (rewardedTimer != null) {
         rewardedTimer.cancel();
         rewardedTimer = null;
      }


   }

   /**
    * Starts or restarts a single ten-second timer that ticks each second. If a timer already
    * exists it is cancelled and started again, so only one retry is ever pending.
    */
   public final void scheduleInterstitialRetry() {
      if (this.adsDisabled) {
         return;
      }

      if (this.interstitialTimer != null) {
         this.interstitialTimer.cancel();
      } else {
         this.interstitialTimer = new CountDownTimer(10000L, 1000L) {
            @Override
            public final void onTick(long millisUntilFinished) {
            }

            @Override
            public final void onFinish() {
               AdsManager owner = AdsManager.this;
               // Without a network no retry is counted, so offline time does not use up the two
               // retries; the same timer simply runs again.
               if (AdsManager.isNetworkAvailable(owner)) {
                  // If an ad arrived in the meantime or interstitials were turned off, the timer
                  // ends without a load and stays assigned.
                  if (owner.interstitialAd == null && owner.interstitialEnabled) {
                     ++owner.interstitialRetryCount;
                     AdsManager.this.loadInterstitialAd();
                  }
               } else {
                  owner.scheduleInterstitialRetry();
               }
            }
         };
      }

      this.interstitialTimer.start();
   }

   /**
    * Uses the same ten-second timer scheme as scheduleInterstitialRetry, but for rewarded ads and
    * without the adsDisabled check; the load and its callback are built inside the timer.
    */
   public final void scheduleRewardedRetry() {

      if (this.rewardedTimer != null) {
         this.rewardedTimer.cancel();
      } else {
         this.rewardedTimer = new CountDownTimer(10000L, 1000L) {
            @Override
            public final void onTick(long millisUntilFinished) {
            }

            @Override
            public final void onFinish() {
               AdsManager owner = AdsManager.this;
               if (AdsManager.isNetworkAvailable(owner)) {
                  if (owner.rewardedAd == null && owner.rewardedEnabled) {
                     // The counter rises before the load, so the failure callback's test against 2
                     // already includes this attempt.
                     ++owner.rewardedRetryCount;
                     if (owner.rewardedAd == null) {

                        AdRequest request = AdsManager.buildAdRequest(owner.personalizedAds);
                        RewardedAdLoadCallback callback = new RewardedAdLoadCallback() {
                           @Override
                           public void onAdFailedToLoad(LoadAdError adError) {
                              Log.d("ADSManagerAndroid", "RewardedVideo -> onAdFailedToLoad: " + adError.getMessage());
                              owner.rewardedAd = null;

                              // Once two retries have been counted, a failure cancels and drops
                              // the timer instead of scheduling another.
                              if (owner.rewardedRetryCount >= 2) {
                                 if (owner.rewardedTimer != null) {
                                    owner.rewardedTimer.cancel();
                                    owner.rewardedTimer = null;
                                 }
                                 return;
                              }
                              owner.scheduleRewardedRetry();
                           }

                           @Override
                           public void onAdLoaded(RewardedAd rewardedad) {
                              Log.d("ADSManagerAndroid", "RewardedVideo -> onAdLoaded");
                              owner.rewardedAd = rewardedad;
                              if (owner.rewardedTimer != null) {
                                 owner.rewardedTimer.cancel();
                                 owner.rewardedTimer = null;
                              }

                              // Success resets the counter, so a later failure gets two fresh
                              // retries.
                              owner.rewardedRetryCount = 0;
                           }
                        };
                        RewardedAd.load(owner.app, owner.rewardedAdUnitId, request, callback);
                     }
                  }
               } else {
                  owner.scheduleRewardedRetry();
               }
            }
         };
      }

      this.rewardedTimer.start();
   }

}
