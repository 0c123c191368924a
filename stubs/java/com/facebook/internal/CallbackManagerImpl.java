/*
 * Stand-in for CallbackManagerImpl (com.facebook.android:facebook-core): not the real one; it keeps
 * one callback per request code and hands it the activity results that carry that code.
 */
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The CallbackManager that CallbackManager.Factory makes.
 */
public final class CallbackManagerImpl implements CallbackManager {

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    /** Registers the callback for results with the given request code. */
    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        return callback != null && callback.onActivityResult(resultCode, data);
    }

    /** Takes the results of one request code. */
    public interface Callback {

        boolean onActivityResult(int resultCode, Intent data);
    }
}
