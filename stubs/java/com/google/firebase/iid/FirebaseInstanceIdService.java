/*
 * Stand-in for FirebaseInstanceIdService (com.google.firebase:firebase-iid): not the real service; a
 * plain Service whose onTokenRefresh the host (a run or a test) calls.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Told when the install's token changes.
 */
public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called when the token is refreshed; does nothing unless overridden. */
    public void onTokenRefresh() {
    }
}
