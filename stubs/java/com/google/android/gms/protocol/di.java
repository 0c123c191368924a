/*
 * Stand-in for di, a minified Play services internal class with no public name: the sign-in client
 * that SignIn's client builders create (in play-services-base it is
 * com.google.android.gms.signin.internal.SignInClientImpl). No Play services are behind it: it
 * keeps what it was built with and never makes up an account or a result.
 */
package com.google.android.gms.protocol;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

/**
 * The client of SignIn.API and SignIn.INTERNAL_API.
 */
public class di implements SignInCallbacks {
    final Context context;
    final Looper looper;
    // True when built for SignIn.API (SignIn.clientBuilder), false for SignIn.INTERNAL_API.
    final boolean publicApi;
    final ClientSettings clientSettings;
    // The options of SignIn.API; null when built with extras.
    final cy options;
    // The extras of SignIn.INTERNAL_API; null when built with options.
    final Bundle extras;
    final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    final GoogleApiClient.OnConnectionFailedListener connectionFailedListener;

    public di(Context context, Looper looper, boolean publicApi, ClientSettings clientSettings, cy options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        this(context, looper, publicApi, clientSettings, options, null, connectionCallbacks, connectionFailedListener);
    }

    public di(Context context, Looper looper, boolean publicApi, ClientSettings clientSettings, Bundle extras,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        this(context, looper, publicApi, clientSettings, null, extras, connectionCallbacks, connectionFailedListener);
    }

    private di(Context context, Looper looper, boolean publicApi, ClientSettings clientSettings, cy options, Bundle extras,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.publicApi = publicApi;
        this.clientSettings = clientSettings;
        this.options = options;
        this.extras = extras;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }

    // No Play services are behind this client, so nothing acts on what it is told.
    @Override
    public void onSignInResult(de result) {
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
