/*
 * Stand-in for ClientSettings (com.google.android.gms:play-services-base,
 * com.google.android.gms.common.internal.ClientSettings): the settings a GoogleApiClient hands to
 * each Api.AbstractClientBuilder when it builds a client. The app's code only passes it on, so it
 * holds nothing.
 */
package com.google.android.gms.common.internal;

/**
 * Settings shared by the clients of one GoogleApiClient.
 */
public final class ClientSettings {

    public ClientSettings() {
    }
}
