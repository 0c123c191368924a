/*
 * Stand-in for the sign-in client that SignIn's client builders create
 * (com.google.android.gms.signin.internal.SignInClientImpl of play-services-base). No Play services
 * are behind it: it keeps what it was built with and never makes up an account or a result.
 */
package com.google.android.gms.signin.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.protocol.ISignInCallbacks;
import com.google.android.gms.protocol.SignInCallbacks;
import com.google.android.gms.signin.SignInOptions;

/**
 * The client of SignIn.API and SignIn.INTERNAL_API.
 */
public class SignInClientImpl implements SignInCallbacks {
    public final Context context;
    public final Looper looper;
    // True when built for SignIn.API (SignIn.clientBuilder), false for SignIn.INTERNAL_API.
    public final boolean publicApi;
    public final ClientSettings clientSettings;
    // The options of SignIn.API; null when built with extras.
    public final SignInOptions options;
    // The extras of SignIn.INTERNAL_API; null when built with options.
    public final Bundle extras;
    public final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    public final GoogleApiClient.OnConnectionFailedListener connectionFailedListener;

    public SignInClientImpl(Context context, Looper looper, boolean publicApi, ClientSettings clientSettings, SignInOptions options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        this(context, looper, publicApi, clientSettings, options, null, connectionCallbacks, connectionFailedListener);
    }

    public SignInClientImpl(Context context, Looper looper, boolean publicApi, ClientSettings clientSettings, Bundle extras,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        this(context, looper, publicApi, clientSettings, null, extras, connectionCallbacks, connectionFailedListener);
    }

    private SignInClientImpl(Context context, Looper looper, boolean publicApi, ClientSettings clientSettings, SignInOptions options, Bundle extras,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.publicApi = publicApi;
        this.clientSettings = clientSettings;
        this.options = options;
        this.extras = extras;
        // These callbacks are only stored: nothing here ever calls onConnected or
        // onConnectionFailed, unlike the real client, which reports its connection through them.
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }

    // No Play services are behind this client, so nothing acts on what it is told.
    @Override
    public void onSignInResult(ISignInCallbacks result) {
    }

    @Override
    public void onAccountResolved(IAccountAccessor account, boolean resolved) {
    }

    @Override
    public void onRevoke() {
    }

    @Override
    public void onSignOut() {
    }
}
