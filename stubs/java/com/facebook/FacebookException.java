/*
 * Stand-in for FacebookException (com.facebook.android:facebook-core): an error of the Facebook
 * stand-ins.
 */
package com.facebook;

/**
 * An error of the Facebook SDK.
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
