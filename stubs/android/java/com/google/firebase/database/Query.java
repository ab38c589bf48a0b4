// Stand-in for firebase-database (Realtime Database, not served): a location with an optional
// order-by-child and start-at filter. Each attached listener reads the location on its own thread,
// first at once and then every POLL_MS, and hears on the main thread what changed since the last
// read (the whole value, or the children added, changed and removed).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class Query {

    private static final long POLL_MS = 200;

    /**
     * Shared by all queries, so a listener can be removed through any reference, as the app does.
     */
    private static final Set<Object> attached = new CopyOnWriteArraySet<>();

    final FirebaseDatabase database;
    final String path;
    private final String orderByChild;
    private final Double startAt;

    Query(FirebaseDatabase database, String path, String orderByChild, Double startAt) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
        this.startAt = startAt;
    }

    public Query orderByChild(String childKey) {
        return new Query(database, path, childKey, startAt);
    }

    public Query startAt(double value) {
        return new Query(database, path, orderByChild, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        attached.add(listener);
        watch(listener, new Watcher() {
            private Object last = new Object();

            @Override
            public Runnable changes(Object value) {
                if (Objects.equals(value, last)) {
                    return null;
                }
                last = value;
                return () -> listener.onDataChange(new DataSnapshot(lastSegment(), value));
            }

            @Override
            public void cancel(String message) {
                listener.onCancelled(new DatabaseError(message));
            }
        });
        return listener;
    }

    /**
     * Children that pass the filter are reported in order: added the first time they are seen,
     * changed when their value differs, removed when they are gone.
     */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        attached.add(listener);
        watch(listener, new Watcher() {
            private Map<String, Object> last = new LinkedHashMap<>();

            @Override
            public Runnable changes(Object value) {
                Map<String, Object> now = filteredChildren(value);
                Map<String, Object> before = last;
                if (now.equals(before)) {
                    return null;
                }
                last = now;
                return () -> {
                    String previous = null;
                    for (Map.Entry<String, Object> child : now.entrySet()) {
                        DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                        if (!before.containsKey(child.getKey())) {
                            listener.onChildAdded(snapshot, previous);
                        } else if (!Objects.equals(before.get(child.getKey()), child.getValue())) {
                            listener.onChildChanged(snapshot, previous);
                        }
                        previous = child.getKey();
                    }
                    for (Map.Entry<String, Object> child : before.entrySet()) {
                        if (!now.containsKey(child.getKey())) {
                            listener.onChildRemoved(new DataSnapshot(child.getKey(), child.getValue()));
                        }
                    }
                };
            }

            @Override
            public void cancel(String message) {
                listener.onCancelled(new DatabaseError(message));
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        attached.remove(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        attached.remove(listener);
    }

    private interface Watcher {
        /** What to tell the listener about this read, or null when nothing changed. */
        Runnable changes(Object value);

        void cancel(String message);
    }

    /**
     * The in-memory tree is read once; the remote database until the listener is removed. A failed
     * read cancels the listener.
     */
    private void watch(Object listener, Watcher watcher) {
        Thread thread = new Thread(() -> {
            while (attached.contains(listener)) {
                Runnable changes;
                try {
                    changes = watcher.changes(database.valueAt(path));
                } catch (Exception e) {
                    attached.remove(listener);
                    database.mainHandler.post(() -> watcher.cancel(String.valueOf(e.getMessage())));
                    return;
                }
                if (changes != null && !database.mainHandler.post(() -> {
                    if (attached.contains(listener)) {
                        changes.run();
                    }
                })) {
                    return;
                }
                if (database.url == null) {
                    return;
                }
                try {
                    Thread.sleep(POLL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "firebase-database " + path);
        thread.setDaemon(true);
        thread.start();
    }

    private Map<String, Object> filteredChildren(Object value) {
        Map<String, Object> children = new LinkedHashMap<>();
        if (!(value instanceof Map)) {
            return children;
        }
        List<Map.Entry<?, ?>> entries = new ArrayList<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            if (startAt == null || orderValue(entry.getValue()) >= startAt) {
                entries.add(entry);
            }
        }
        if (orderByChild != null) {
            entries.sort(Comparator.comparingDouble(entry -> orderValue(entry.getValue())));
        }
        for (Map.Entry<?, ?> entry : entries) {
            children.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        return children;
    }

    /**
     * A child without a numeric value under the order-by key sorts first and never passes startAt.
     */
    private double orderValue(Object child) {
        Object value = child instanceof Map && orderByChild != null ? ((Map<?, ?>) child).get(orderByChild) : null;
        return value instanceof Number ? ((Number) value).doubleValue() : Double.NEGATIVE_INFINITY;
    }

    private String lastSegment() {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
