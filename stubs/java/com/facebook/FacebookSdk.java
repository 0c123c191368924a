/*
 * Stand-in for FacebookSdk (com.facebook.android:facebook-core): not the real SDK; it only keeps the
 * application context it is initialised with.
 */
package com.facebook;

import android.content.Context;

/**
 * Set-up of the Facebook stand-ins.
 */
public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    /** Initialises the SDK with the app's context; to be called before any other use. */
    public static synchronized void sdkInitialize(Context context) {
        // Only the context is kept, while the SDK also reads the application id and settings here.
        applicationContext = context.getApplicationContext();
    }

    /** Returns the application context the SDK was initialised with. */
    public static synchronized Context getApplicationContext() {
        if (applicationContext == null) {
            throw new FacebookException("The Facebook SDK has not been initialized:"
                    + " call FacebookSdk.sdkInitialize first");
        }
        return applicationContext;
    }
}
