/*
 * Stand-in for AuthResult (com.google.firebase:firebase-auth): not the real result; the user a
 * sign-in gave.
 */
package com.google.firebase.auth;

/**
 * The result of a sign-in.
 */
public interface AuthResult {

    FirebaseUser getUser();
}
