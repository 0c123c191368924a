/*
 * Stand-in for FirebaseMessagingService (com.google.firebase:firebase-messaging): not the real
 * service; a plain Service whose onMessageReceived the host (a run or a test) calls with a message.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Receives push messages.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called with each message received; does nothing unless overridden. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
