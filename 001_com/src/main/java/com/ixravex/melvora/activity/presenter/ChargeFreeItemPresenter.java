/*
 * Presenter contract for the charge free item screen, bound to ChargeFreeItemView through
 * BasePresenter and adding an adapter hookup and a click callback.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.adapter.model.ChargeFreeItemAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ChargeFreeItemAdapterView;
import com.ixravex.melvora.activity.view.ChargeFreeItemView;
import com.ixravex.melvora.model.charge.ChargeFreeItem;

public interface ChargeFreeItemPresenter extends BasePresenter<ChargeFreeItemView> {
    /**
     * Takes the list adapter's view and model halves together as one pair.
     */
    void setAdapter(ChargeFreeItemAdapterView adapterView, ChargeFreeItemAdapterModel adapterModel);

    /**
     * Receives the clicked ChargeFreeItem itself rather than its position.
     */
    void onItemClick(ChargeFreeItem item);
}
