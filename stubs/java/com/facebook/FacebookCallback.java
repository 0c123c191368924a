/*
 * Stand-in for FacebookCallback (com.facebook.android:facebook-core): the callback a login result is
 * handed to.
 */
package com.facebook;

/**
 * Told the outcome of a Facebook operation.
 */
public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
