/*
 * Stand-in for FirebaseAuth (com.google.firebase:firebase-auth): not the real service. It signs in
 * on the device alone: anonymously with a fresh random uid, or with a credential whose token carries
 * the user (see AuthCredential). The signed-in user is kept in the app's SharedPreferences (file
 * "com.google.firebase.auth": "uid", "displayName", "email"), so it is still signed in on the next
 * launch. Tasks are the real play-services-tasks ones; they and the auth-state listeners report on
 * the main thread.
 */
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Signs users in and tells listeners who is signed in.
 */
public class FirebaseAuth {

    private static final String PREFERENCES = "com.google.firebase.auth";
    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static FirebaseAuth instance;

    private final FirebaseApp app;
    private final SharedPreferences preferences;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private FirebaseUser currentUser;

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
        this.preferences = app.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String uid = preferences.getString("uid", null);
        if (uid != null) {
            currentUser = new FirebaseUser(uid, preferences.getString("displayName", null),
                    preferences.getString("email", null));
        }
    }

    /** Returns the instance of the default FirebaseApp. */
    public static synchronized FirebaseAuth getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    /** Returns the signed-in user, or null. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Adds a listener; it is told the current state, and later every sign-in. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        tell(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    /** Signs in a new anonymous user with a fresh random uid. */
    public Task<AuthResult> signInAnonymously() {
        // A new uid is made on every call, even when an anonymous user is already signed in; the
        // real signInAnonymously returns that existing anonymous user instead.
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            uid.append(UID_CHARS.charAt(random.nextInt(UID_CHARS.length())));
        }
        return signIn(new FirebaseUser(uid.toString(), null, null));
    }

    /**
     * Signs in the user the credential's token carries (uid = its "sub" claim, with its "name" and
     * "email"); fails when the token carries no user.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user = credential.readUser();
        if (user == null) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed"));
        }
        return signIn(user);
    }

    private Task<AuthResult> signIn(final FirebaseUser user) {
        preferences.edit()
                .putString("uid", user.getUid())
                .putString("displayName", user.getDisplayName())
                .putString("email", user.getEmail())
                .apply();
        currentUser = user;
        for (AuthStateListener listener : listeners) {
            tell(listener);
        }
        // The task is already complete when returned, so the result is there at once; the real
        // task completes only after the server answers.
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    private void tell(final AuthStateListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthStateChanged(FirebaseAuth.this);
            }
        });
    }

    /** Told when the signed-in user changes, and once when added. */
    public interface AuthStateListener {

        void onAuthStateChanged(FirebaseAuth firebaseAuth);
    }
}
