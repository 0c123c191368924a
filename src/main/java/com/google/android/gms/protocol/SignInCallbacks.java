/*
 * Adds four callbacks to Api.Client: a sign-in result, a resolved account with its flag, revoke
 * and sign-out.
 */
package com.google.android.gms.protocol;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.IAccountAccessor;

public interface SignInCallbacks extends Api.Client {
    void onSignInResult(ISignInCallbacks result);

    void onAccountResolved(IAccountAccessor account, boolean resolved);

    void onRevoke();

    void onSignOut();
}
