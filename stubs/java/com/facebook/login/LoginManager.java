/*
 * Stand-in for LoginManager (com.facebook.android:facebook-login): not the real login. There is no
 * login screen: logInWithReadPermissions only starts the Intent that would open it (action
 * "com.facebook.LOGIN", String list extra "permissions") for a result with request code 64206. The
 * result Intent the screen would return (a run or a test supplies it) carries the String extra
 * "access_token": with it the login succeeded and the token becomes the current AccessToken;
 * without it (or with no Intent) the login was cancelled. For the Firebase Auth stand-in the token
 * must carry the user (see com.google.firebase.auth.AuthCredential).
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Logs the user in to Facebook.
 */
public class LoginManager {

    /** Request code of the login screen. */
    private static final int LOGIN_REQUEST_CODE = 64206;

    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** Hands the login results that reach the callback manager to the callback. */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        // A manager not made by CallbackManager.Factory fails with ClassCastException here, where
        // the SDK throws FacebookException.
        CallbackManagerImpl callbacks = (CallbackManagerImpl) callbackManager;
        callbacks.registerCallback(LOGIN_REQUEST_CODE, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                String token = data == null ? null : data.getStringExtra("access_token");
                // onError is never called, and any result without a token counts as cancelled,
                // while the SDK reports failed logins through onError.
                if (TextUtils.isEmpty(token)) {
                    callback.onCancel();
                } else {
                    AccessToken accessToken = new AccessToken(token);
                    AccessToken.setCurrentAccessToken(accessToken);
                    callback.onSuccess(new LoginResult(accessToken));
                }
                return true;
            }
        });
    }

    /** Starts the login screen for a result, asking for the given read permissions. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.LOGIN")
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /** Logs out: there is no current access token any more. */
    public void logOut() {
        // Only the token is cleared, while the SDK's logOut also clears the current Profile.
        AccessToken.setCurrentAccessToken(null);
    }
}
