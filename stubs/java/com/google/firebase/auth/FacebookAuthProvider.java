/*
 * Stand-in for FacebookAuthProvider (com.google.firebase:firebase-auth): not the real provider; it
 * wraps a Facebook access token (see AuthCredential).
 */
package com.google.firebase.auth;

/**
 * Makes credentials from a Facebook login.
 */
public class FacebookAuthProvider {

    private FacebookAuthProvider() {
    }

    /** Makes a credential from the Facebook access token. */
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(accessToken);
    }
}
