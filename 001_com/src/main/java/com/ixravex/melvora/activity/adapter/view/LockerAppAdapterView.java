/*
 * Adds per-item move and remove notifications to BaseAdapterView, so reordering or deleting a
 * single entry can be reported.
 */
package com.ixravex.melvora.activity.adapter.view;

import com.ixravex.melvora.internal.rv.BaseAdapterView;

public interface LockerAppAdapterView extends BaseAdapterView {

    void notifyItemMoved(int fromPosition, int toPosition);
    void notifyItemRemoved(int position);
}
