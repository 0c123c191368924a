/*
 * Stand-in for GoogleSignInApi (com.google.android.gms:play-services-auth): not the real API; see
 * Auth.GoogleSignInApi for what the stand-in does.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Starts a Google sign-in and reads its result.
 */
public interface GoogleSignInApi {

    /** Returns the Intent that opens the sign-in screen, to be started for a result. */
    Intent getSignInIntent(GoogleApiClient client);

    /** Reads the result the sign-in screen returned. */
    GoogleSignInResult getSignInResultFromIntent(Intent data);
}
