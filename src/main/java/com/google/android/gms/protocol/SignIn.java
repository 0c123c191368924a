package com.google.android.gms.protocol;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

public final class SignIn {
    /**
     * Each key is paired with its own builder in the Api objects below. Keep the pairs matched.
     */
    public static final com.google.android.gms.common.api.a_2.g<di> clientKey = new com.google.android.gms.common.api.a_2.g<>();
    public static final com.google.android.gms.common.api.a_2.g<di> internalClientKey = new com.google.android.gms.common.api.a_2.g<>();
    /**
     * A null options object is replaced by cy.a before di is built. This builder passes true where
     * the internal one passes false.
     */
    public static final com.google.android.gms.common.api.a_2.b_2<di, cy> clientBuilder = new com.google.android.gms.common.api.a_2.b_2<di, cy>() {
        @Override
        public di a(Context context, Looper looper, com.google.android.gms.common.internal.p clientSettings, cy options,
                com.google.android.gms.common.api.c_2.b_2 connectionCallbacks, com.google.android.gms.common.api.c_2.c_3 connectionFailedListener) {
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
    static final com.google.android.gms.common.api.a_2.b_2<di, SignInExtras> internalClientBuilder = new com.google.android.gms.common.api.a_2.b_2<di, SignInExtras>() {
        @Override
        public di a(Context context, Looper looper, com.google.android.gms.common.internal.p clientSettings, SignInExtras extras,
                com.google.android.gms.common.api.c_2.b_2 connectionCallbacks, com.google.android.gms.common.api.c_2.c_3 connectionFailedListener) {
            return new di(context, looper, false, clientSettings, extras.getExtras(), connectionCallbacks, connectionFailedListener);
        }
    };
    public static final Scope profileScope = new Scope( "profile");
    public static final Scope emailScope = new Scope( "email");
    /**
     * The name strings tell the two APIs apart. Each one pairs a builder with its own key.
     */
    public static final com.google.android.gms.common.api.a_2<cy> apiSignIn = new com.google.android.gms.common.api.a_2<>("SignIn.API", clientBuilder, clientKey);
    public static final com.google.android.gms.common.api.a_2<SignInExtras> internalApi = new com.google.android.gms.common.api.a_2<>("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);

    public static class SignInExtras implements com.google.android.gms.common.api.a_2.a_3.a_4 {
        private Bundle extras;

        public Bundle getExtras() {
            return this.extras;
        }
    }

}
