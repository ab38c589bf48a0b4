/*
 * Stand-in for Realm Java: the Realm a migration works on, reached through its schema.
 */
package io.realm;

public class DynamicRealm {
    private final Store store;

    DynamicRealm(Store store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return store.schema;
    }
}
