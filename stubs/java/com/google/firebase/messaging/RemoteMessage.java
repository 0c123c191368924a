/*
 * Stand-in for RemoteMessage (com.google.firebase:firebase-messaging): not the real message. It is
 * made from a Bundle of String entries: "from" is the sender, "gcm.notification.body" the body of
 * the notification (the message has a notification only when that entry is there), and every
 * other entry not starting with "google." or "gcm." is the data payload.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message.
 */
public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** Returns the sender: a sender id, or "/topics/<topic>" for a topic message. */
    public String getFrom() {
        return bundle.getString("from");
    }

    /** Returns the data payload. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            // Only "from" and the "google." and "gcm." prefixes are left out; the real getData
            // also leaves out "collapse_key" and "message_type", which land in the data here.
            if (value != null && !key.equals("from") && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, value);
            }
        }
        return data;
    }

    /** Returns the notification part, or null for a data-only message. */
    public Notification getNotification() {
        if (!bundle.containsKey("gcm.notification.body")) {
            return null;
        }
        return new Notification(bundle.getString("gcm.notification.body"));
    }

    /** The notification part of a message. */
    public static class Notification {

        private final String body;

        private Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
