package com.google.android.gms.protocol;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

public final class SignIn {
    /**
     * Each key is paired with its own builder in the Api objects below. Keep the pairs matched.
     */
    public static final com.google.android.gms.common.api.Api.ClientKey<di> clientKey = new com.google.android.gms.common.api.Api.ClientKey<>();
    public static final com.google.android.gms.common.api.Api.ClientKey<di> internalClientKey = new com.google.android.gms.common.api.Api.ClientKey<>();
    /**
     * A null options object is replaced by cy.a before di is built. This builder passes true where
     * the internal one passes false.
     */
    public static final com.google.android.gms.common.api.Api.AbstractClientBuilder<di, cy> clientBuilder = new com.google.android.gms.common.api.Api.AbstractClientBuilder<di, cy>() {
        @Override
        public di buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, cy options,
                com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
            if (options == null) {
                options = cy.a;
            }
            return new di(context, looper, true, clientSettings, options, connectionCallbacks, connectionFailedListener);
        }
    };
    /**
     * Needs a non-null SignInExtras, because getExtras() is called on it directly and null extras
     * throws NullPointerException.
     */
    static final com.google.android.gms.common.api.Api.AbstractClientBuilder<di, SignInExtras> internalClientBuilder = new com.google.android.gms.common.api.Api.AbstractClientBuilder<di, SignInExtras>() {
        @Override
        public di buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, SignInExtras extras,
                com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
            return new di(context, looper, false, clientSettings, extras.getExtras(), connectionCallbacks, connectionFailedListener);
        }
    };
    public static final Scope profileScope = new Scope( "profile");
    public static final Scope emailScope = new Scope( "email");
    /**
     * The name strings tell the two APIs apart. Each one pairs a builder with its own key.
     */
    public static final com.google.android.gms.common.api.Api<cy> apiSignIn = new com.google.android.gms.common.api.Api<>("SignIn.API", clientBuilder, clientKey);
    public static final com.google.android.gms.common.api.Api<SignInExtras> internalApi = new com.google.android.gms.common.api.Api<>("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);

    public static class SignInExtras implements com.google.android.gms.common.api.Api.ApiOptions.Optional {
        private Bundle extras;

        public Bundle getExtras() {
            return this.extras;
        }
    }

}
