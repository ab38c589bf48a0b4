// Stand-in for firebase-database (Realtime Database, not served): one database per process, held in
// memory as a tree of maps. Nothing in this app writes to it (the rooms and chats are written by
// the server side), so it starts and stays empty, and listeners receive that.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    final Map<String, Object> root = new LinkedHashMap<>();
    /**
     * Listeners get their data on the main thread, after the call that attached them returns.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /**
     * The value at a slash-separated path, or null when nothing is stored there.
     */
    Object valueAt(String path) {
        Object node = root;
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }
}
