/*
 * Stand-in for AccessTokenTracker (com.facebook.android:facebook-core): not the real tracker; once
 * tracking, it is told each change of the current AccessToken.
 */
package com.facebook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Told when the current access token changes.
 */
public abstract class AccessTokenTracker {

    private static final Set<AccessTokenTracker> tracking =
            Collections.newSetFromMap(new WeakHashMap<AccessTokenTracker, Boolean>());

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    /** Starts being told of changes. */
    public void startTracking() {
        // Trackers are told only after startTracking here, while the SDK's tracker constructor
        // already starts tracking.
        synchronized (tracking) {
            tracking.add(this);
        }
    }

    static void tell(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        List<AccessTokenTracker> trackers;
        synchronized (tracking) {
            trackers = new ArrayList<>(tracking);
        }
        for (AccessTokenTracker tracker : trackers) {
            tracker.onCurrentAccessTokenChanged(oldAccessToken, currentAccessToken);
        }
    }
}
