/*
 * Stand-in for Realm Java: the base of stored model classes. A managed object is the instance the
 * in-memory store keeps; store names that store and is null for an unmanaged object.
 */
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {
    transient Store store;

    /**
     * Removes this object from its store, from every list that holds it and from every link to
     * it. Call it inside a write transaction.
     */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(Collections.singletonList(this));
    }
}
