/*
 * A single-method callback through which the list adapters report the tapped item.
 */
package com.ixravex.melvora.activity.adapter;

public interface ItemClickListener<T> {
    void onItemClick(T item);
}
