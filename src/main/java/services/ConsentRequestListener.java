/*
 * Once consent information has updated, loads the consent form and shows it when the platform says
 * it is required, passing the outcome to the stored callback through a ConsentFormListener.
 */
package services;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.velveno.pandaslide.AdsConsentManager;

public final class ConsentRequestListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
   public final Activity activity;
   public final AdsConsentManager.ConsentCallback callback;

   public ConsentRequestListener(Activity activity, ConsentFailureListener callback) {
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public final void onConsentInfoUpdateSuccess() {
      // The same callback is handed on, so the form's outcome reaches the receiver given to the
      // constructor.
      ConsentFormListener formListener = new ConsentFormListener(this.callback, 1);
      UserMessagingPlatform.loadAndShowConsentFormIfRequired(this.activity, formListener);
   }
}
