/*
 * Consent error handler that logs any form error and then, on the UI thread, tries to start the
 * ads SDK through ActivityRunnable action 1. The required target type depends on the role. As an
 * info-update failure listener, its target must be another ConsentFailureListener to which it
 * delegates; handleConsentError needs a launcher target.
 */
package services;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.velveno.pandaslide.AdsConsentManager;
import com.velveno.pandaslide.AndroidLauncher;

public final class ConsentFailureListener implements AdsConsentManager.ConsentCallback, ConsentInformation.OnConsentInfoUpdateFailureListener {


    public final Object target;


    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        ((ConsentFailureListener) target).handleConsentError(formError);
    }

    @Override
    public final void handleConsentError(final FormError formError) {

        AndroidLauncher launcher = (AndroidLauncher) target;
        
        if (formError != null)
        {
            Log.w("AndroidLauncher", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        }
        // This runs even after an error, because ActivityRunnable still checks whether consent
        // allows ads.
        launcher.runOnUiThread(new ActivityRunnable(launcher, 1));
    }

    public ConsentFailureListener(Object target) {
        this.target = target;
    }

}
