// Stand-in for Google sign-in's account (a sign-in service is not rebuilt).
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    public final String name;

    GoogleSignInAccount(String name) {
        this.name = name;
    }
}
