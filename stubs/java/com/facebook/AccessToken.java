/*
 * Stand-in for AccessToken (com.facebook.android:facebook-core): not the real token; the token
 * string the login screen returned. The current token is kept in the app's SharedPreferences (file
 * "com.facebook.AccessTokenManager", "token"), as the real SDK keeps it across launches.
 */
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A Facebook access token.
 */
public final class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    /** Returns the token that is current, or null when nobody is logged in. */
    public static AccessToken getCurrentAccessToken() {
        String token = preferences().getString("token", null);
        return token == null ? null : new AccessToken(token);
    }

    /** Makes the given token (null: none) current and tells the tracking AccessTokenTrackers. */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken oldAccessToken = getCurrentAccessToken();
        preferences().edit().putString("token", accessToken == null ? null : accessToken.token).apply();
        AccessTokenTracker.tell(oldAccessToken, accessToken);
    }

    /** Returns the token string. */
    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        // The token string itself goes into the text here, while the SDK's toString shows
        // ACCESS_TOKEN_REMOVED in its place unless access-token logging is enabled.
        return "{AccessToken token:" + token + "}";
    }

    private static SharedPreferences preferences() {
        return FacebookSdk.getApplicationContext()
                .getSharedPreferences("com.facebook.AccessTokenManager", Context.MODE_PRIVATE);
    }
}
