/*
 * Stand-in for Realm Java: the rows a result list lost (indexes in the old list) and gained
 * (indexes in the new list) since the last notification.
 */
package io.realm;

public class OrderedCollectionChangeSet {
    private final int[] deletions;
    private final int[] insertions;

    OrderedCollectionChangeSet(int[] deletions, int[] insertions) {
        this.deletions = deletions;
        this.insertions = insertions;
    }

    public int[] getDeletions() {
        return deletions;
    }

    public int[] getInsertions() {
        return insertions;
    }
}
