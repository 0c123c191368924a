/*
 * Stand-in for FirebaseInstanceId (com.google.firebase:firebase-iid): not the real service. The token
 * is a random string made on first use and kept per install in the app's SharedPreferences (file
 * "com.google.firebase.iid", "token").
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

/**
 * The identity of this install.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final FirebaseApp app;

    private FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
    }

    /** Returns the instance of the default FirebaseApp. */
    public static synchronized FirebaseInstanceId getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseInstanceId(app);
        }
        return instance;
    }

    /** Returns the install's token, made on first use. */
    public synchronized String getToken() {
        // Never null here: the real getToken returns null until a token is fetched, then reports
        // it through onTokenRefresh, which nothing here calls.
        SharedPreferences preferences = app.getApplicationContext()
                .getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            byte[] bytes = new byte[48];
            new SecureRandom().nextBytes(bytes);
            token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            preferences.edit().putString("token", token).apply();
        }
        return token;
    }
}
