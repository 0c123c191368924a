/*
 * Stand-in for FirebaseApp (com.google.firebase:firebase-common): not the real Firebase app; it only
 * holds the application context, which FirebaseInitProvider hands it when the app starts, so that
 * the other Firebase stand-ins can keep their state in the app's SharedPreferences.
 */
package com.google.firebase;

import android.content.Context;

/**
 * The Firebase app of this process.
 */
public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Sets up the default app; FirebaseInitProvider calls it when the process starts. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        // Each call replaces the default app, so the other getInstance singletons rebuild; the
        // real initializeApp(Context) returns the existing default app instead.
        instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    /** Returns the default app. */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process:"
                    + " FirebaseInitProvider (declared in the manifest) or"
                    + " FirebaseApp.initializeApp(Context) sets it up");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
