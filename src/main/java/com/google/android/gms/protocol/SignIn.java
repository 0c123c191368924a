package com.google.android.gms.protocol;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class SignIn {
    /**
     * Each key is paired with its own builder in the Api objects below. Keep the pairs matched.
     */
    public static final com.google.android.gms.common.api.Api.ClientKey<SignInClientImpl> clientKey = new com.google.android.gms.common.api.Api.ClientKey<>();
    public static final com.google.android.gms.common.api.Api.ClientKey<SignInClientImpl> internalClientKey = new com.google.android.gms.common.api.Api.ClientKey<>();
    /**
     * A null options object is replaced by SignInOptions.DEFAULT before SignInClientImpl is built.
     * This builder passes true where the internal one passes false.
     */
    public static final com.google.android.gms.common.api.Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> clientBuilder = new com.google.android.gms.common.api.Api.AbstractClientBuilder<SignInClientImpl, SignInOptions>() {
        @Override
        public SignInClientImpl buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, SignInOptions options,
                com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
            if (options == null) {
                options = SignInOptions.DEFAULT;
            }
            return new SignInClientImpl(context, looper, true, clientSettings, options, connectionCallbacks, connectionFailedListener);
        }
    };
    /**
     * Needs a non-null SignInExtras, because getExtras() is called on it directly and null extras
     * throws NullPointerException.
     */
    static final com.google.android.gms.common.api.Api.AbstractClientBuilder<SignInClientImpl, SignInExtras> internalClientBuilder = new com.google.android.gms.common.api.Api.AbstractClientBuilder<SignInClientImpl, SignInExtras>() {
        @Override
        public SignInClientImpl buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, SignInExtras extras,
                com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
            return new SignInClientImpl(context, looper, false, clientSettings, extras.getExtras(), connectionCallbacks, connectionFailedListener);
        }
    };
    public static final Scope profileScope = new Scope( "profile");
    public static final Scope emailScope = new Scope( "email");
    /**
     * The name strings tell the two APIs apart. Each one pairs a builder with its own key.
     */
    public static final com.google.android.gms.common.api.Api<SignInOptions> apiSignIn = new com.google.android.gms.common.api.Api<>("SignIn.API", clientBuilder, clientKey);
    public static final com.google.android.gms.common.api.Api<SignInExtras> internalApi = new com.google.android.gms.common.api.Api<>("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);

    public static class SignInExtras implements com.google.android.gms.common.api.Api.ApiOptions.Optional {
        private Bundle extras;

        public Bundle getExtras() {
            return this.extras;
        }
    }

}
