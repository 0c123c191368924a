/*
 * Stand-in for Api (com.google.android.gms:play-services-base, com.google.android.gms.common.api.Api):
 * not the real Play services client machinery; it only names an API, its client builder and its
 * client key, so that the app can declare its APIs and hand them to GoogleApiClient.Builder.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

/**
 * Describes one API a {@link GoogleApiClient} can be built with.
 *
 * @param <O> the options the API takes
 */
public final class Api<O extends Api.ApiOptions> {

    private final String name;
    private final AbstractClientBuilder<?, O> clientBuilder;
    private final ClientKey<?> clientKey;

    /**
     * No argument is checked here, while Play services rejects a null client builder or client
     * key.
     */
    public <C extends Client> Api(String name, AbstractClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    /** The name the API was declared with. */
    public String getName() {
        return name;
    }

    /** Options of an API. */
    public interface ApiOptions {

        /** Options that must be given. */
        interface HasOptions extends ApiOptions {
        }

        /** Options that need not be given. */
        interface NotRequiredOptions extends ApiOptions {
        }

        /** Options that may be given. */
        interface Optional extends HasOptions, NotRequiredOptions {
        }
    }

    /** A connection to the service behind an API. */
    public interface Client {
    }

    /** Builds the client of an API. */
    public abstract static class AbstractClientBuilder<T extends Client, O> {

        public abstract T buildClient(Context context, Looper looper, ClientSettings clientSettings, O options,
                GoogleApiClient.ConnectionCallbacks connectedListener,
                GoogleApiClient.OnConnectionFailedListener connectionFailedListener);
    }

    /** Key under which the client of an API is kept. */
    public static final class ClientKey<C extends Client> {

        public ClientKey() {
        }
    }
}
