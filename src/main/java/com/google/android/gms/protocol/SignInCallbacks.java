package com.google.android.gms.protocol;

/**
 * Receives sign-in results, account resolution, revocation and sign-out events.
 */
public interface SignInCallbacks extends com.google.android.gms.common.api.Api.Client {
    void onSignInResult(ISignInCallbacks result);

    void onAccountResolved(com.google.android.gms.common.internal.IAccountAccessor account, boolean resolved);

    void onRevoke();

    void onSignOut();
}
