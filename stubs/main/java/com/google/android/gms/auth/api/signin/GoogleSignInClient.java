// Stand-in for Google sign-in's client (a sign-in service is not rebuilt): the sign-in screen is
// an Intent, and a silent sign-in succeeds only for an account that signed in before.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.lastSignedInAccount;
        // 4 is the status "sign-in required"
        return account != null ? Task.forResult(account)
                : Task.forException(new ApiException(4, "Sign-in required"));
    }
}
