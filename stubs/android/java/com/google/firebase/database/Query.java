// Stand-in for firebase-database (Realtime Database, not served): a location with an optional
// order-by-child and start-at filter. Attached listeners are served once from the in-memory tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class Query {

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
        database.mainHandler.post(() -> {
            if (attached.contains(listener)) {
                listener.onDataChange(new DataSnapshot(lastSegment(), database.valueAt(path)));
            }
        });
        return listener;
    }

    /**
     * Each stored child that passes the filter is reported as added, in order.
     */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        attached.add(listener);
        database.mainHandler.post(() -> {
            String previous = null;
            for (DataSnapshot child : filteredChildren()) {
                if (!attached.contains(listener)) {
                    return;
                }
                listener.onChildAdded(child, previous);
                previous = child.getKey();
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

    private List<DataSnapshot> filteredChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        Object value = database.valueAt(path);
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
            children.add(new DataSnapshot(String.valueOf(entry.getKey()), entry.getValue()));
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
