package com.google.android.gms.protocol;

/**
 * Receives sign-in results, account resolution, revocation and sign-out events.
 */
public interface SignInCallbacks extends com.google.android.gms.common.api.a_2.f {
    void onSignInResult(de result);

    void onAccountResolved(com.google.android.gms.common.internal.aa account, boolean resolved);

    void onRevoke();

    void onSignOut();
}
