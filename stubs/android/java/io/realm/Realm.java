/*
 * Stand-in for Realm Java: one open instance of a Realm, kept in memory. Every instance of one
 * configuration works on the same store, so objects keep their values between calls and
 * instances. Managed objects are the stored instances themselves.
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm {
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    final Store store;
    final RealmConfiguration configuration;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        store = Store.open(configuration);
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, store, () -> store.all(clazz));
    }

    /**
     * Blocks while another thread writes. Writes made until cancel are undone by it.
     */
    public void beginTransaction() {
        store.begin();
    }

    public void commitTransaction() {
        store.commit();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            store.cancel();
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        return store.create(clazz, null);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        return store.create(clazz, primaryKeyValue);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return store.copy(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        return copyAll(objects, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store.copy(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return copyAll(objects, true);
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        copyAll(objects, true);
    }

    private <E extends RealmModel> List<E> copyAll(Iterable<E> objects, boolean update) {
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(store.copy(object, update, done));
        }
        return managed;
    }

    /**
     * Returns an unmanaged deep copy: later writes to the store do not reach it, and changes to it
     * do not reach the store.
     */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return Store.detach(realmObject, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add(Store.detach(object, done));
        }
        return copies;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        store.delete(store.all(clazz));
    }

    public void deleteAll() {
        store.deleteAll();
    }

    /**
     * Listeners are only added to result lists here, and close drops those of this instance, so
     * this instance holds no Realm-wide listener to remove.
     */
    public void removeAllChangeListeners() {
    }

    public void close() {
        store.close(this);
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
