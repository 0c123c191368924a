/*
 * Stand-in for GoogleSignInResult (com.google.android.gms:play-services-auth): not the real result;
 * the account the sign-in screen returned, if any, with its status.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * The outcome of a Google sign-in.
 */
public class GoogleSignInResult implements Result {

    private final GoogleSignInAccount signInAccount;
    private final Status status;

    public GoogleSignInResult(GoogleSignInAccount signInAccount, Status status) {
        this.signInAccount = signInAccount;
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    /** True when the sign-in succeeded and an account is at hand. */
    public boolean isSuccess() {
        return status.isSuccess();
    }

    /** The signed-in account, or null when the sign-in failed. */
    public GoogleSignInAccount getSignInAccount() {
        return signInAccount;
    }
}
