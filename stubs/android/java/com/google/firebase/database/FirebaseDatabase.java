// Stand-in for firebase-database (Realtime Database, not served): one database per process. With the
// setting melvora.firebaseUrl (the database's address, e.g. the stub server on this machine) it is
// the database the server side writes the rooms and chats to, read over the Realtime Database REST
// protocol (GET <url>/<path>.json); without it, a tree of maps held in memory, which nothing in
// this app writes to.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    final Map<String, Object> root = new LinkedHashMap<>();
    /**
     * Listeners get their data on the main thread, after the call that attached them returns.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The remote database's address, or null for the in-memory tree.
     */
    final String url = System.getProperty("melvora.firebaseUrl");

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
    Object valueAt(String path) throws IOException {
        if (url != null) {
            return fetch(path);
        }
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

    /**
     * GET <url>/<path>.json: the value as plain maps, lists, strings, numbers and booleans.
     */
    private Object fetch(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "/" + path + ".json").openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Object.class);
        } finally {
            connection.disconnect();
        }
    }
}
