/*
 * Stand-in for CallbackManager (com.facebook.android:facebook-core): not the real one; it hands an
 * activity result to the callback registered for its request code (see CallbackManagerImpl).
 */
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

/**
 * Routes activity results to the Facebook callbacks.
 */
public interface CallbackManager {

    /** Hands the result on; true when a callback took it. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** Makes CallbackManagers. */
    class Factory {

        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
