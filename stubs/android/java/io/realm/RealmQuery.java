/*
 * Stand-in for Realm Java: conditions and a sort order over the rows of a table, a list or a
 * result list. A dotted field name follows links and lists; a condition on it holds if it holds
 * for any value reached.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class RealmQuery<E> {
    final Realm realm;
    final Store store;
    private final Supplier<List<E>> source;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();

    RealmQuery(Realm realm, Store store, Supplier<List<E>> source) {
        this.realm = realm;
        this.store = store;
        this.source = source;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(matcher(fieldName, v -> Objects.equals(v, value)));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        conditions.add(matcher(fieldName, v -> Objects.equals(v, value)));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        conditions.add(matcher(fieldName, v -> v instanceof Number && value != null
                ? ((Number) v).longValue() == value.longValue() : v == value));
        return this;
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        conditions.add(matcher(fieldName, v -> Objects.equals(v, value)).negate());
        return this;
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        conditions.add(matcher(fieldName, v -> v instanceof String && ((String) v).contains(value)));
        return this;
    }

    /**
     * A field that holds no number only fails this test here, while Realm throws
     * IllegalArgumentException for greaterThan on a non-numeric field.
     */
    public RealmQuery<E> greaterThan(String fieldName, long value) {
        conditions.add(matcher(fieldName, v -> v instanceof Number && ((Number) v).longValue() > value));
        return this;
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        conditions.add(matcher(fieldName, Objects::nonNull));
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        sortFields.add(fieldName);
        sortOrders.add(sortOrder);
        return this;
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(fieldName1, sortOrder1).sort(fieldName2, sortOrder2);
    }

    /** The results follow later writes: they are read again after each change of the store. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    /** The in-memory store answers at once, so the results are loaded when returned. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        List<E> found = evaluate();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return evaluate().size();
    }

    List<E> evaluate() {
        List<E> found = new ArrayList<>();
        for (E object : source.get()) {
            if (conditions.stream().allMatch(condition -> condition.test(object))) {
                found.add(object);
            }
        }
        if (!sortFields.isEmpty()) {
            found.sort(this::compare);
        }
        return found;
    }

    private int compare(E a, E b) {
        for (int i = 0; i < sortFields.size(); i++) {
            Field field = Store.field(a.getClass(), sortFields.get(i));
            int order = compareValues(Store.read(field, a), Store.read(field, b));
            if (order != 0) {
                return sortOrders.get(i) == Sort.ASCENDING ? order : -order;
            }
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        // Nulls sort before any value.
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    /**
     * Field names are looked up only when a row is tested, so an unknown field is not reported as
     * the condition is added, while Realm throws IllegalArgumentException at that point.
     */
    private static Predicate<Object> matcher(String fieldName, Predicate<Object> test) {
        String[] path = fieldName.split("\\.");
        return object -> {
            List<Object> values = new ArrayList<>();
            collect(object, path, 0, values);
            return values.stream().anyMatch(test);
        };
    }

    private static void collect(Object object, String[] path, int index, List<Object> values) {
        Object value = Store.read(Store.field(object.getClass(), path[index]), object);
        if (index == path.length - 1) {
            values.add(value);
        } else if (value instanceof RealmList) {
            for (Object item : (RealmList<?>) value) {
                collect(item, path, index + 1, values);
            }
        } else if (value != null) {
            collect(value, path, index + 1, values);
        }
    }
}
