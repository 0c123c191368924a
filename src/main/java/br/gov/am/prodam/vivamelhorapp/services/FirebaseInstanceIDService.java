/*
 * Handles Firebase instance ID token refreshes: each time the platform signals a new token, it
 * reads the current token, logs it under the FirebaseIIDService tag and passes it to
 * sendTokenToServer.
 */
package br.gov.am.prodam.vivamelhorapp.services;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService{

    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d("FirebaseIIDService", "Refreshed token: " + token);
        sendTokenToServer(token);
    }

    private void sendTokenToServer(String token) {

    }
}
