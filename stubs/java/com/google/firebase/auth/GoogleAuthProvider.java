/*
 * Stand-in for GoogleAuthProvider (com.google.firebase:firebase-auth): not the real provider; it
 * wraps a Google ID token (see AuthCredential).
 */
package com.google.firebase.auth;

/**
 * Makes credentials from a Google sign-in.
 */
public class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    /** Makes a credential from the account's ID token; the access token is not used. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
