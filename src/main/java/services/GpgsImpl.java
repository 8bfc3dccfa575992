/*
 * Holds the Play Games sign-in and service clients that the sign-in callbacks and the failure
 * handler share, and reports whether a player is signed in.
 */
package services;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.velveno.pandaslide.AndroidLauncher;
import platform.GameServices;

public final class GpgsImpl implements GameServices {
   public GoogleSignInClient signInClient;
   public AchievementsClient achievementsClient;
   public LeaderboardsClient leaderboardsClient;

   public AndroidLauncher activity;
   public boolean connecting = false;
   /**
    * -1 before any sign-in result arrives; SignInCallbacks sets it to 1 on success and 0 on
    * failure.
    */
   public int connectionState = -1;

   public final boolean isConnected() {
      Log.d("GPGSImpl", "isConnected()");
      return this.signInClient != null && GoogleSignIn.getLastSignedInAccount(this.activity) != null;
   }
}
