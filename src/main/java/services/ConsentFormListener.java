/*
 * Consent form dismissal listener with two roles chosen by kind. Kind 0 expects a launcher target,
 * shows any error as a short toast and posts LauncherAction 1 to enable and create the banner. Any
 * other kind passes the error to a ConsentFailureListener target. A target of the wrong type
 * throws ClassCastException.
 */
package services;

import android.widget.Toast;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.velveno.pandaslide.AndroidLauncher;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {

    public final Object target;
    public final int kind;

    @Override
    public final void onConsentFormDismissed(FormError formError) {

        switch (kind) {

            case 0:
                AndroidLauncher launcher = (AndroidLauncher)target;

            if (formError != null) {
                Toast.makeText(launcher, formError.getMessage(), Toast.LENGTH_SHORT).show();
            }
            launcher.runOnUiThread(new LauncherAction(launcher, 1));
                break;

            default:
                ((ConsentFailureListener) target).handleConsentError(formError);
                break;
        }

    }

    public ConsentFormListener(Object target, int action) {
        this.kind = action;
        this.target = target;
    }



}
