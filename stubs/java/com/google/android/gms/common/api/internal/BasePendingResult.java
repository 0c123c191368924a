/*
 * Stand-in for Play services' BasePendingResult
 * (com.google.android.gms.common.api.internal.BasePendingResult of play-services-base): the
 * PendingResult that the API calls return. Only the members PendingResultManager calls are here:
 * addStatusListener, and forceFailureUnlessReady, the call that forces the result to fail unless
 * it is already complete.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

/**
 * A pending result that completes once, with a status, and then tells its status listeners.
 *
 * @param <R> the kind of result
 */
public class BasePendingResult<R extends Result> extends PendingResult<R> {
    private final Object lock = new Object();
    private final ArrayList<PendingResult.StatusListener> statusListeners = new ArrayList<>();
    // Null while the result is pending.
    private Status status;

    /**
     * Listeners added before completion are told when forceFailureUnlessReady completes the
     * result; a listener added after completion is told at once.
     */
    @Override
    public final void addStatusListener(PendingResult.StatusListener callback) {
        Status completed;
        synchronized (this.lock) {
            if (this.status == null) {
                this.statusListeners.add(callback);
                return;
            }
            completed = this.status;
        }
        callback.onComplete(completed);
    }

    /**
     * Completes the result with the failure status unless it is already complete, and tells every
     * listener added so far. The listeners are told outside the lock, so they may add or remove
     * other entries.
     */
    public final void forceFailureUnlessReady(Status status) {
        ArrayList<PendingResult.StatusListener> listeners;
        synchronized (this.lock) {
            if (this.status != null) {
                return;
            }
            // Only the status is kept; the real forceFailureUnlessReady also builds a failed
            // result through createFailedResult and delivers it, which this stub has no result
            // type for.
            this.status = status;
            listeners = new ArrayList<>(this.statusListeners);
            this.statusListeners.clear();
        }
        for (PendingResult.StatusListener listener : listeners) {
            listener.onComplete(status);
        }
    }
}
