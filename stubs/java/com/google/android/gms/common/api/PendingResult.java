/*
 * Stand-in for PendingResult (com.google.android.gms:play-services-base,
 * com.google.android.gms.common.api.PendingResult): a result that is not ready yet. Only the status
 * listener the app's code adds is here.
 */
package com.google.android.gms.common.api;

/**
 * A result of an API call that completes later.
 *
 * @param <R> the kind of result
 */
public abstract class PendingResult<R extends Result> {

    /**
     * Adds a listener that is told the status once the result is complete, or at once if it
     * already is.
     */
    public abstract void addStatusListener(StatusListener callback);

    /** Told the status of a completed result. */
    public interface StatusListener {

        void onComplete(Status status);
    }
}
