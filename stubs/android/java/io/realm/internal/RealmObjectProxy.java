/*
 * Stand-in for Realm Java: the interface of generated proxy subclasses. The in-memory store keeps
 * the model instances themselves, so no object here implements it.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
