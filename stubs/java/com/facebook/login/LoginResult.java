/*
 * Stand-in for LoginResult (com.facebook.android:facebook-login): the access token a login gave.
 */
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * The result of a successful login.
 */
public class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
