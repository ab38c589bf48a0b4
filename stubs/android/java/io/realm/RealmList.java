/*
 * Stand-in for Realm Java: a list field of a model. The list of a managed object belongs to the
 * store: items added to it are stored (copied, or merged by primary key) like copyToRealmOrUpdate.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {
    final List<E> items = new ArrayList<>();
    transient Store store;

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int location, E element) {
        items.add(location, managed(element));
        changed();
    }

    @Override
    public E set(int location, E element) {
        E old = items.set(location, managed(element));
        changed();
        return old;
    }

    @Override
    public E remove(int location) {
        E old = items.remove(location);
        changed();
        return old;
    }

    @SuppressWarnings("unchecked")
    private E managed(E element) {
        return store == null ? element : (E) store.copy((RealmModel) element, true, new IdentityHashMap<>());
    }

    private void changed() {
        modCount++;
        if (store != null) {
            store.changed();
        }
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(null, store, () -> new ArrayList<>(items));
    }

    @SuppressWarnings("unchecked")
    public boolean deleteAllFromRealm() {
        if (items.isEmpty()) {
            return false;
        }
        store.delete((List<? extends RealmModel>) new ArrayList<>(items));
        return true;
    }

    public E last(E defaultValue) {
        return items.isEmpty() ? defaultValue : items.get(items.size() - 1);
    }

    /** The items as they are now; later changes to the list do not reach it. */
    public List<E> createSnapshot() {
        return new ArrayList<>(items);
    }
}
