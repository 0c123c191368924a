/*
 * Stand-in for FirebaseMessaging (com.google.firebase:firebase-messaging): not the real push service.
 * subscribeToTopic only remembers the topic, in the app's SharedPreferences (file
 * "com.google.firebase.messaging", string set "topics").
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashSet;
import java.util.Set;

/**
 * Subscribes this install to push topics.
 */
public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final FirebaseApp app;

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
    }

    /** Returns the instance of the default FirebaseApp. */
    public static synchronized FirebaseMessaging getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    /** Subscribes to the topic: it is remembered among the install's topics. */
    public Task<Void> subscribeToTopic(String topic) {
        SharedPreferences preferences = app.getApplicationContext()
                .getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        Set<String> topics = new HashSet<>(preferences.getStringSet("topics", new HashSet<String>()));
        // Any topic string is stored as given; the real subscribeToTopic rejects names that do not
        // match its allowed topic name pattern.
        topics.add(topic);
        preferences.edit().putStringSet("topics", topics).apply();
        return Tasks.forResult(null);
    }
}
