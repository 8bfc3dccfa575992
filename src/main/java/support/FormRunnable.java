package support;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;
import com.velveno.pandaslide.AndroidLauncher;

/**
 * Shows the consent privacy-options form on the UI thread; the listener hears when it is
 * dismissed.
 */
public final class FormRunnable implements Runnable {
    public final AndroidLauncher launcher;
    public final ConsentForm.OnConsentFormDismissedListener listener;
    public final int kind;

    public FormRunnable(AndroidLauncher launcher, ConsentForm.OnConsentFormDismissedListener listener, int kind) {
        this.launcher = launcher;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The launcher is the Activity the form is shown over, and listener is called when the
        // form closes.
        UserMessagingPlatform.showPrivacyOptionsForm(launcher, listener);
    }
}
