/*
 * Defines two sign-in Api entries, each tied to its own ClientKey and client builder. apiSignIn
 * takes SignInOptions, while internalApi takes SignInExtras and hands the Bundle from getExtras()
 * to SignInClientImpl.
 */
package com.google.android.gms.protocol;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class SignIn {
    /**
     * The separate keys keep a client built for apiSignIn apart from one built for internalApi,
     * even though both are SignInClientImpl.
     */
    public static final Api.ClientKey<SignInClientImpl> clientKey = new Api.ClientKey<>();
    public static final Api.ClientKey<SignInClientImpl> internalClientKey = new Api.ClientKey<>();
    /**
     * A null options object is replaced by SignInOptions.DEFAULT before SignInClientImpl is built.
     * This builder passes true where the internal one passes false.
     */
    public static final Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> clientBuilder = new Api.AbstractClientBuilder<SignInClientImpl, SignInOptions>() {
        @Override
        public SignInClientImpl buildClient(Context context, Looper looper, ClientSettings clientSettings, SignInOptions options,
                GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
            if (options == null) {
                options = SignInOptions.DEFAULT;
            }
            return new SignInClientImpl(context, looper, true, clientSettings, options, connectionCallbacks, connectionFailedListener);
        }
    };
    /**
     * Passes the Bundle from getExtras() to SignInClientImpl instead of an options object, and
     * passes false for the flag that clientBuilder sets to true.
     */
    static final Api.AbstractClientBuilder<SignInClientImpl, SignInExtras> internalClientBuilder = new Api.AbstractClientBuilder<SignInClientImpl, SignInExtras>() {
        @Override
        public SignInClientImpl buildClient(Context context, Looper looper, ClientSettings clientSettings, SignInExtras extras,
                GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
            return new SignInClientImpl(context, looper, false, clientSettings, extras.getExtras(), connectionCallbacks, connectionFailedListener);
        }
    };
    /**
     * Scope values for the profile and email scope strings, shared as constants.
     */
    public static final Scope profileScope = new Scope( "profile");
    public static final Scope emailScope = new Scope( "email");
    /**
     * Each Api pairs a name with the builder that creates its client and the key the client is
     * looked up by.
     */
    public static final Api<SignInOptions> apiSignIn = new Api<>("SignIn.API", clientBuilder, clientKey);
    public static final Api<SignInExtras> internalApi = new Api<>("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);

    /**
     * Carries the Bundle that internalClientBuilder passes on to SignInClientImpl.
     */
    public static class SignInExtras implements Api.ApiOptions.Optional {
        private Bundle extras;

        public Bundle getExtras() {
            return this.extras;
        }
    }

}
