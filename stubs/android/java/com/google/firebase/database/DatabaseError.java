// Stand-in for firebase-database (Realtime Database, not served): why a listener was cancelled.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
