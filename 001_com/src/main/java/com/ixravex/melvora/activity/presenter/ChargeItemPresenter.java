/*
 * Presenter contract for the charge item screen, bound to ChargeItemView and adding an adapter
 * hookup and a per-item click callback.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.adapter.model.ChargeItemAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ChargeItemAdapterView;
import com.ixravex.melvora.activity.view.ChargeItemView;
import com.ixravex.melvora.model.charge.ChargeItem;

public interface ChargeItemPresenter extends BasePresenter<ChargeItemView> {
    /**
     * Takes the list adapter's view and model halves as one pair.
     */
    void setAdapter(ChargeItemAdapterView adapterView, ChargeItemAdapterModel adapterModel);

    /**
     * Passes the clicked ChargeItem object itself.
     */
    void onItemClick(ChargeItem item);
}
