/*
 * Stand-in for Realm Java: brings the data of an older schema version up to the current one.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
