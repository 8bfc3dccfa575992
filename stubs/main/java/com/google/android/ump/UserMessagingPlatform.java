// Stand-in for the User Messaging Platform (not served here): one consent information per
// process; no form is drawn, and each form reports at once that it was dismissed.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static final ConsentInformation consentInformation = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    /**
     * Consent is never required here, so no form is shown.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        activity.runOnUiThread(() -> listener.onConsentFormDismissed(null));
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // Shows nothing, unlike UMP, which draws the privacy form.
        activity.runOnUiThread(() -> listener.onConsentFormDismissed(null));
    }
}
