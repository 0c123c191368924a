/*
 * Stand-in for GoogleSignInAccount (com.google.android.gms:play-services-auth): not the real account.
 * It holds what the sign-in screen returned. Its ID token is the stand-in's own unsigned token
 * "<header>.<claims>." (base64url JSON, claims "sub", "name", "email"), which the Firebase Auth
 * stand-in reads the account's id, name and e-mail from, as the real service reads a signed one.
 */
package com.google.android.gms.auth.api.signin;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A signed-in Google account.
 */
public class GoogleSignInAccount {

    private final String id;
    private final String idToken;

    /**
     * Makes the account the sign-in screen returned. With no ID token given, the account's token
     * carries its id, display name and e-mail.
     */
    public GoogleSignInAccount(String id, String displayName, String email, String idToken) {
        this.id = id;
        // A token is made whenever none is given, whatever the options asked for, while Play
        // services gives a null ID token unless requestIdToken was set; the token made here is
        // unsigned.
        this.idToken = idToken != null ? idToken : makeIdToken(id, displayName, email);
    }

    /** Returns the account's unique id. */
    public String getId() {
        return id;
    }

    /** Returns the ID token that proves the account to a back end such as Firebase Auth. */
    public String getIdToken() {
        return idToken;
    }

    private static String makeIdToken(String id, String displayName, String email) {
        try {
            JSONObject claims = new JSONObject()
                    .put("sub", id)
                    .put("name", displayName)
                    .put("email", email);
            return encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(claims.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
