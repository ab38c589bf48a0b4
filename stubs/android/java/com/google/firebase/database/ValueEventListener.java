// Stand-in for firebase-database (Realtime Database, not served): receives the whole value at a
// location.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
