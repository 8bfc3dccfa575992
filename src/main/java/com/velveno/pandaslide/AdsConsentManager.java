package com.velveno.pandaslide;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Holds the consent information obtained for the launcher; AndroidLauncher keeps a single shared
 * instance until it is destroyed.
 */
public final class AdsConsentManager {
    public static AdsConsentManager instance;
    public final ConsentInformation consentInformation;
    public final AndroidLauncher activity;

    public AdsConsentManager(final AndroidLauncher activity) {
        this.activity = activity;
        // Obtained once at construction and never replaced.
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
    }
    public interface ConsentCallback {
        void handleConsentError(FormError formError);
    }

}
