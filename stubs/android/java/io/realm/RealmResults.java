/*
 * Stand-in for Realm Java: the rows a query found. The list is live: it runs its query again when
 * the store changed since the last read. Listeners run after a commit that changed the rows or
 * any value they reach, on the looper of the thread that added them (right away without one).
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.IntStream;

public class RealmResults<E> extends AbstractList<E> {
    final Realm realm;
    private final Store store;
    private final RealmQuery<E> query;
    private List<E> rows;
    private long rowsVersion;

    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private Handler handler;
    private List<E> shownRows;
    private Object shownState;

    RealmResults(RealmQuery<E> query) {
        this.realm = query.realm;
        this.store = query.store;
        this.query = query;
    }

    private List<E> rows() {
        long version = store.version();
        // Inside a write, field changes do not move the version, so the rows are read each time.
        if (rows == null || rowsVersion != version || store.writing()) {
            rows = query.evaluate();
            rowsVersion = version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Walks the rows as they are now, so writes during the loop do not disturb it. */
    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(rows()).iterator();
    }

    public boolean isLoaded() {
        return true;
    }

    public E first() {
        List<E> rows = rows();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, store, this::rows);
    }

    @SuppressWarnings("unchecked")
    public boolean deleteAllFromRealm() {
        List<E> rows = rows();
        if (rows.isEmpty()) {
            return false;
        }
        store.delete((List<? extends RealmModel>) rows);
        return true;
    }

    /** The rows as they are now; later changes of the store do not reach it. */
    public List<E> createSnapshot() {
        return new ArrayList<>(rows());
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listen(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listen(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            unwatch();
        }
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        unwatch();
    }

    /** By identity: equals of a list compares the rows. */
    private void unwatch() {
        store.watched.removeIf(results -> results == this);
    }

    /**
     * Emits these results now and again after each change, until the subscription ends.
     */
    public Flowable<RealmResults<E>> asFlowable() {
        return Flowable.create(emitter -> {
            RealmChangeListener<RealmResults<E>> listener = results -> {
                if (!emitter.isCancelled()) {
                    emitter.onNext(results);
                }
            };
            addChangeListener(listener);
            emitter.setCancellable(() -> removeChangeListener(listener));
            emitter.onNext(this);
        }, BackpressureStrategy.LATEST);
    }

    private void listen(Object listener) {
        if (listeners.isEmpty()) {
            Looper looper = Looper.myLooper();
            handler = looper == null ? null : new Handler(looper);
            shownRows = new ArrayList<>(rows());
            shownState = Store.state(shownRows);
            store.watched.add(this);
        }
        listeners.add(listener);
    }

    void committed() {
        if (handler != null) {
            handler.post(this::notifyIfChanged);
        } else {
            notifyIfChanged();
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyIfChanged() {
        // Posted before its Realm closed or its listeners were removed: nothing to tell.
        if (store.watched.stream().noneMatch(results -> results == this)) {
            return;
        }
        List<E> now = new ArrayList<>(rows());
        Object nowState = Store.state(now);
        if (nowState.equals(shownState)) {
            return;
        }
        OrderedCollectionChangeSet changeSet = new OrderedCollectionChangeSet(missing(shownRows, now), missing(now, shownRows));
        shownRows = now;
        shownState = nowState;
        for (Object listener : listeners) {
            if (listener instanceof RealmChangeListener) {
                ((RealmChangeListener<RealmResults<E>>) listener).onChange(this);
            } else {
                ((OrderedRealmCollectionChangeListener<RealmResults<E>>) listener).onChange(this, changeSet);
            }
        }
    }

    /** The indexes in from of the rows that other does not hold. */
    private static int[] missing(List<?> from, List<?> other) {
        Set<Object> held = Collections.newSetFromMap(new IdentityHashMap<>());
        held.addAll(other);
        return IntStream.range(0, from.size()).filter(i -> !held.contains(from.get(i))).toArray();
    }
}
