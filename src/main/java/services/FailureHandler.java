/*
 * Turns a failed Play Games task into an alert dialog on the game's activity that shows the
 * action, the API status code and the exception. When no live activity exists, it logs an error
 * instead.
 */
package services;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.velveno.pandaslide.R;

public final class FailureHandler implements OnFailureListener {
   public final GpgsImpl impl;

   @Override
   public final void onFailure(Exception e) {
      // Stays 0 when the failure is not an ApiException, so the dialog then shows 0 as the code.
      int statusCode = 0;

      if (e instanceof ApiException) {
         ApiException apiException = (ApiException) e;
         statusCode = apiException.getStatusCode();
      }

      Activity parentActivity = this.impl.activity;
      // A finishing activity cannot host a new dialog, so both a null activity and a finishing one
      // fall through to the log.
      if (parentActivity != null && !parentActivity.isFinishing()) {
         String errAction = this.impl.activity.getString(R.string.leaderboards_exception);
         String message = this.impl.activity.getString(R.string.status_exception_error,
            errAction, statusCode, e);

         new AlertDialog.Builder(this.impl.activity)
            .setMessage(message)
            .setNeutralButton(this.impl.activity.getString(R.string.ok), null)
            .show();
      } else {
         Log.e("handleException", "*** No Activity. Can't show failure dialog!");
      }

   }

   public FailureHandler(GpgsImpl impl) {
      this.impl = impl;
   }
}
