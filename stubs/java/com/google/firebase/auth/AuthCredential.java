/*
 * Stand-in for AuthCredential (com.google.firebase:firebase-auth): not the real credential. It holds
 * the token of the Google or Facebook sign-in. The stand-ins' tokens are unsigned JWT-like strings
 * "<header>.<claims>.<signature>" whose middle part is base64url JSON with the user's "sub" (id) and,
 * if known, "name" and "email"; FirebaseAuth reads the user from them instead of asking the provider.
 */
package com.google.firebase.auth;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A credential FirebaseAuth can sign in with.
 */
public class AuthCredential {

    private final String token;

    AuthCredential(String token) {
        this.token = token;
    }

    /** Reads the user the token carries, or null when it carries none. */
    FirebaseUser readUser() {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE),
                    StandardCharsets.UTF_8));
            String uid = claims.optString("sub", null);
            if (uid == null || uid.isEmpty()) {
                return null;
            }
            return new FirebaseUser(uid, claims.optString("name", null), claims.optString("email", null));
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }
}
