/*
 * Stand-in for Realm Java: called after a committed write changed what it watches.
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
