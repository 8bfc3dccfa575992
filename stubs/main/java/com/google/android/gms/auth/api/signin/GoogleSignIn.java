// Stand-in for Google sign-in (a sign-in service is not rebuilt): nobody is signed in at first;
// the sign-in screen's result data names the account in the extra "authAccount", and a named
// account becomes the last signed-in one.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    // the account that signed in last; a test may clear it
    public static GoogleSignInAccount lastSignedInAccount;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // Reads only the account-name extra, unlike Google sign-in, which reads its own result.
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            // 12501 is the status "sign-in cancelled"
            return Task.forException(new ApiException(12501, "Sign-in cancelled"));
        }
        lastSignedInAccount = new GoogleSignInAccount(name);
        return Task.forResult(lastSignedInAccount);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }
}
