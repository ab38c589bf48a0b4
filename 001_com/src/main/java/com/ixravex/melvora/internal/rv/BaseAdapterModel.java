package com.ixravex.melvora.internal.rv;

import java.util.List;

/**
 * The item list of an adapter as presenters see it. Changes here do not notify the list; the
 * presenter calls the matching BaseAdapterView method afterwards.
 */
public interface BaseAdapterModel<T> {

    /**
     * The list as it was set, so a RealmResults stays a RealmResults.
     */
    List<T> getItems();

    void setItems(List<T> items);

    void add(T item);

    void add(int index, T item);

    void addAll(List<T> items);

    void remove(int index);

    void clear();

    /**
     * Number of items, without header or footer rows.
     */
    int getItemSize();

    /**
     * Number of rows the list shows, header and footer rows included.
     */
    int getItemCount();
}
