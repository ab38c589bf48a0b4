/*
 * Stand-in for Realm Java: the marker of classes the store can keep.
 */
package io.realm;

public interface RealmModel {
}
