/*
 * Stand-in for FirebaseUser (com.google.firebase:firebase-auth): not the real user; the uid, name
 * and e-mail FirebaseAuth signed in.
 */
package com.google.firebase.auth;

/**
 * A signed-in user.
 */
public class FirebaseUser {

    private final String uid;
    private final String displayName;
    private final String email;

    FirebaseUser(String uid, String displayName, String email) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    /** The user's name, or null (anonymous users have none). */
    public String getDisplayName() {
        return displayName;
    }

    /** The user's e-mail address, or null. */
    public String getEmail() {
        return email;
    }
}
