/*
 * Stand-in for Realm Java: the in-memory contents of one Realm file, shared by every open
 * instance of its configuration. Each model class has a table of its managed instances; fields
 * are read and written by reflection (static, transient and @Ignore fields are not kept).
 */
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class Store {
    /** How many links deep a change still counts as a change of a watched row. */
    private static final int WATCH_DEPTH = 4;

    private static final Map<String, Store> OPEN = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final RealmSchema schema = new RealmSchema();
    final List<RealmResults<?>> watched = new CopyOnWriteArrayList<>();

    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private long schemaVersion;
    private int instances;
    private volatile long version;

    /** The tables, field values and list contents at the start of the write, for cancel. */
    private Map<Class<?>, List<RealmModel>> savedTables;
    private Map<Object, Object[]> savedValues;

    static synchronized Store open(RealmConfiguration configuration) {
        // A configuration whose schema version is lower than the store's opens here without error
        // and leaves the stored version as it is, unlike Realm, which refuses a schema version
        // lower than the one the file already has.
        Store store = OPEN.get(configuration.path);
        if (store == null) {
            store = new Store();
            store.schemaVersion = configuration.schemaVersion;
            OPEN.put(configuration.path, store);
        } else if (store.schemaVersion < configuration.schemaVersion) {
            // As in Realm, deleteRealmIfMigrationNeeded wins over the migration.
            if (configuration.deleteRealmIfMigrationNeeded) {
                store.deleteAll();
            } else if (configuration.migration != null) {
                configuration.migration.migrate(new DynamicRealm(store), store.schemaVersion, configuration.schemaVersion);
            }
            store.schemaVersion = configuration.schemaVersion;
        }
        store.instances++;
        return store;
    }

    void close(Realm realm) {
        watched.removeIf(results -> results.realm == realm);
        synchronized (Store.class) {
            // Only an in-memory configuration drops its contents when its last instance closes;
            // any other configuration keeps them in this map for the life of the process only,
            // unlike Realm, which writes them to the file so they last across runs.
            if (--instances == 0 && realm.configuration.inMemory) {
                OPEN.remove(realm.configuration.path);
            }
        }
    }

    long version() {
        return version;
    }

    /** Counts a change that result lists must see on their next read. */
    void changed() {
        version++;
    }

    boolean writing() {
        return writeLock.isHeldByCurrentThread();
    }

    void begin() {
        writeLock.lock();
        // A begin inside a write this thread already holds is counted by the reentrant lock, and
        // only the outermost begin saves the contents. Realm's beginTransaction instead throws
        // when a write is already open on that Realm.
        if (writeLock.getHoldCount() == 1) {
            save();
        }
    }

    void commit() {
        boolean outermost = writeLock.getHoldCount() == 1;
        if (outermost) {
            savedTables = null;
            savedValues = null;
            version++;
        }
        writeLock.unlock();
        if (outermost) {
            for (RealmResults<?> results : watched) {
                results.committed();
            }
        }
    }

    void cancel() {
        if (writeLock.getHoldCount() == 1) {
            restore();
        }
        writeLock.unlock();
    }

    synchronized <E> List<E> all(Class<E> clazz) {
        @SuppressWarnings("unchecked")
        List<E> table = (List<E>) table(clazz);
        return new ArrayList<>(table);
    }

    synchronized <E extends RealmModel> E create(Class<E> clazz, Object primaryKeyValue) {
        E object = newInstance(clazz);
        if (primaryKeyValue != null) {
            write(primaryKey(clazz), object, primaryKeyValue);
        }
        return copy(object, false, new IdentityHashMap<>());
    }

    /**
     * Returns the managed instance for object: object itself if this store holds it, else a new
     * managed copy, or, when update is set and a stored object has the same primary key, that
     * object with the values of object. Linked objects and list items go the same way.
     */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> E copy(E object, boolean update, Map<Object, Object> done) {
        if (object == null || ((RealmObject) object).store == this) {
            return object;
        }
        if (done.containsKey(object)) {
            return (E) done.get(object);
        }
        Class<E> clazz = (Class<E>) object.getClass();
        Field key = primaryKey(clazz);
        E target = key == null ? null : (E) find(clazz, key, read(key, object));
        if (target != null && !update) {
            // A duplicate primary key gives IllegalArgumentException here, unlike Realm, which
            // throws its RealmPrimaryKeyConstraintException.
            throw new IllegalArgumentException("Primary key value already exists: " + read(key, object));
        }
        boolean added = target == null;
        if (added) {
            target = newInstance(clazz);
        }
        done.put(object, target);
        for (Field field : fields(clazz)) {
            Object value = read(field, object);
            if (field.getType() == RealmList.class) {
                value = copyList((RealmList<?>) value, (RealmList<Object>) read(field, target), update, done);
            } else if (value instanceof RealmModel) {
                value = copy((RealmModel) value, update, done);
            }
            write(field, target, value);
        }
        if (added) {
            ((RealmObject) target).store = this;
            table(clazz).add(target);
            version++;
        }
        return target;
    }

    private RealmList<Object> copyList(RealmList<?> from, RealmList<Object> into, boolean update, Map<Object, Object> done) {
        List<Object> items = new ArrayList<>();
        if (from != null) {
            for (Object item : from) {
                items.add(copy((RealmModel) item, update, done));
            }
        }
        // A stored object keeps its own list, so anyone holding that list sees the new items.
        if (into == null || into.store != this) {
            into = new RealmList<>();
            into.store = this;
        }
        into.items.clear();
        into.items.addAll(items);
        return into;
    }

    @SuppressWarnings("unchecked")
    static <E> E detach(E object, Map<Object, Object> done) {
        if (object == null) {
            return null;
        }
        if (done.containsKey(object)) {
            return (E) done.get(object);
        }
        E copy = newInstance((Class<E>) object.getClass());
        done.put(object, copy);
        for (Field field : fields(object.getClass())) {
            Object value = read(field, object);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.items.add(detach(item, done));
                }
                value = list;
            } else if (value instanceof RealmModel) {
                value = detach(value, done);
            }
            write(field, copy, value);
        }
        return copy;
    }

    /**
     * Removes the objects from their tables, from every stored list and from every stored link.
     */
    synchronized void delete(Collection<? extends RealmModel> objects) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (RealmModel object : objects) {
            if (((RealmObject) object).store == this) {
                gone.add(object);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (List<RealmModel> table : tables.values()) {
            table.removeIf(gone::contains);
        }
        for (List<RealmModel> table : tables.values()) {
            for (RealmModel object : table) {
                for (Field field : fields(object.getClass())) {
                    Object value = read(field, object);
                    if (value instanceof RealmList) {
                        ((RealmList<?>) value).items.removeIf(gone::contains);
                    } else if (gone.contains(value)) {
                        write(field, object, null);
                    }
                }
            }
        }
        for (Object object : gone) {
            ((RealmObject) object).store = null;
        }
        version++;
    }

    synchronized void deleteAll() {
        for (List<RealmModel> table : tables.values()) {
            for (RealmModel object : table) {
                ((RealmObject) object).store = null;
            }
        }
        tables.clear();
        version++;
    }

    private List<RealmModel> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    private RealmModel find(Class<?> clazz, Field key, Object value) {
        for (RealmModel object : table(clazz)) {
            if (Objects.equals(read(key, object), value)) {
                return object;
            }
        }
        return null;
    }

    private synchronized void save() {
        savedTables = new HashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> entry : tables.entrySet()) {
            savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            for (RealmModel object : entry.getValue()) {
                List<Field> fields = fields(object.getClass());
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = read(fields.get(i), object);
                    if (values[i] instanceof RealmList) {
                        savedValues.put(values[i], ((RealmList<?>) values[i]).items.toArray());
                    }
                }
                savedValues.put(object, values);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized void restore() {
        for (List<RealmModel> table : tables.values()) {
            for (RealmModel object : table) {
                ((RealmObject) object).store = null;
            }
        }
        tables.clear();
        for (Map.Entry<Class<?>, List<RealmModel>> entry : savedTables.entrySet()) {
            tables.put(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<Object, Object[]> entry : savedValues.entrySet()) {
            Object object = entry.getKey();
            if (object instanceof RealmList) {
                List<Object> items = ((RealmList<Object>) object).items;
                items.clear();
                items.addAll(Arrays.asList(entry.getValue()));
            } else {
                List<Field> fields = fields(object.getClass());
                for (int i = 0; i < fields.size(); i++) {
                    write(fields.get(i), object, entry.getValue()[i]);
                }
                ((RealmObject) object).store = this;
            }
        }
        savedTables = null;
        savedValues = null;
        version++;
    }

    /**
     * The values of a row or a list of rows, following links WATCH_DEPTH deep; rows compare by
     * identity, so equal states mean nothing a listener could see has changed.
     */
    static Object state(Object value, int depth) {
        if (value instanceof RealmModel) {
            List<Object> state = new ArrayList<>();
            state.add(new Same(value));
            if (depth > 0) {
                for (Field field : fields(value.getClass())) {
                    state.add(state(read(field, value), depth - 1));
                }
            }
            return state;
        }
        if (value instanceof List) {
            List<Object> state = new ArrayList<>();
            for (Object item : (List<?>) value) {
                state.add(state(item, depth));
            }
            return state;
        }
        return value;
    }

    static Object state(List<?> rows) {
        return state(rows, WATCH_DEPTH);
    }

    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> type = c; type != RealmObject.class && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isAnnotationPresent(Ignore.class)) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    static Field field(Class<?> clazz, String fieldName) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + clazz.getSimpleName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create an instance of " + clazz.getName(), e);
        }
    }

    /** A row in a state: equal only to the same instance. */
    private static final class Same {
        private final Object object;

        Same(Object object) {
            this.object = object;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Same && ((Same) other).object == object;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(object);
        }
    }
}
