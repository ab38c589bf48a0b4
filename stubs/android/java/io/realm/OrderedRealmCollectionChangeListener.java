/*
 * Stand-in for Realm Java: called after a committed write changed a result list, with the rows
 * that went and came.
 */
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
