/*
 * Stand-in for GoogleApiClient (com.google.android.gms:play-services-base): not the real Play services
 * connection. It keeps the context it was built with and, like the real client, lets an activity
 * auto-manage at most one client until stopAutoManage releases it.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Entry point to the Play services APIs.
 */
public abstract class GoogleApiClient {

    /** The client each activity auto-manages. */
    private static final Map<FragmentActivity, GoogleApiClient> autoManaged = new WeakHashMap<>();

    /** Returns the context the client was built with. */
    public abstract Context getContext();

    /** Stops the automatic management of this client by the given activity. */
    public void stopAutoManage(FragmentActivity lifecycleActivity) {
        synchronized (autoManaged) {
            if (autoManaged.get(lifecycleActivity) == this) {
                autoManaged.remove(lifecycleActivity);
            }
        }
    }

    /** Closes the connection. */
    public abstract void disconnect();

    /** Told when the client connects or loses its connection. */
    public interface ConnectionCallbacks {

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** Told when the client fails to connect. */
    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult result);
    }

    /** Builds a {@link GoogleApiClient}. */
    public static final class Builder {

        private final Context context;
        private FragmentActivity lifecycleActivity;

        public Builder(Context context) {
            this.context = context;
        }

        /** Lets the given activity manage the client; the activity may manage one client at a time. */
        public Builder enableAutoManage(FragmentActivity fragmentActivity,
                OnConnectionFailedListener unresolvedConnectionFailedListener) {
            // The listener is dropped and nothing connects, while Play services connects the
            // client when the activity starts and disconnects it when it stops.
            this.lifecycleActivity = fragmentActivity;
            return this;
        }

        /** Adds an API with its options. */
        public <O extends Api.ApiOptions.HasOptions> Builder addApi(Api<O> api, O options) {
            // The API and its options are dropped, and build never checks that one was added,
            // while Play services throws when no API was added.
            return this;
        }

        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient() {
                @Override
                public Context getContext() {
                    return context;
                }

                // Nothing happens on disconnect, since no connection is ever made, while Play
                // services closes its connection here.
                @Override
                public void disconnect() {
                }
            };
            if (lifecycleActivity != null) {
                synchronized (autoManaged) {
                    if (autoManaged.containsKey(lifecycleActivity)) {
                        throw new IllegalStateException("Already managing a GoogleApiClient for this activity");
                    }
                    autoManaged.put(lifecycleActivity, client);
                }
            }
            return client;
        }
    }
}
