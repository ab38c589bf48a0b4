package com.ixravex.melvora.internal.rv;

/**
 * Receives the item behind a clicked row or a clicked part of a row.
 */
public interface OnItemClickListener<T> {

    void onItemClick(T item);
}
