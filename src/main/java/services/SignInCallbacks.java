/*
 * Receives Play Games sign-in and UI-intent results for a GpgsImpl. A finished silent sign-in
 * either builds the service clients or clears them and records the connection state, and a
 * returned intent is launched from the game's activity.
 */
package services;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public final class SignInCallbacks implements OnCompleteListener<GoogleSignInAccount>, OnSuccessListener<Intent> {
   public final GpgsImpl impl;

   @Override
   public void onComplete(Task<GoogleSignInAccount> task) {
      if (task.isSuccessful()) {
         Log.d("GPGSImpl", "signInSilently(): success");
         GoogleSignInAccount signedInAccount = task.getResult();
         Log.d("GPGSImpl", "onConnected(): connected to Google APIs");
         impl.achievementsClient = Games.getAchievementsClient(impl.activity, signedInAccount);
         impl.leaderboardsClient = Games.getLeaderboardsClient(impl.activity, signedInAccount);
         // 1 marks success, though GpgsImpl.isConnected checks the signed-in account rather than
         // this value.
         impl.connectionState = 1;
      } else {
         Log.d("GPGSImpl", "signInSilently(): failure", task.getException());
         Log.d("GPGSImpl", "onDisconnected()");
         // Only the leaderboards client is cleared; an achievements client from an earlier success
         // stays set.
         impl.leaderboardsClient = null;
         impl.connectionState = 0;
      }
   }

   @Override
   public void onSuccess(Intent intent) {
      if (intent != null) {
         try {
            // The result comes back to the activity's onActivityResult under request code 5001.
            impl.activity.startActivityForResult(intent, 5001);
         } catch (ActivityNotFoundException e) {
            // no activity can handle the intent; ignored
         }
      }
   }

   public SignInCallbacks(GpgsImpl impl) {
      this.impl = impl;
   }
}
