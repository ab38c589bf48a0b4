/*
 * Stand-in for Realm Java: the sort order of a query.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
