/*
 * Lists purchasable charge items. onInit sets the title and fetches every item from the model in
 * one request, then hands the result to the adapter model and refreshes the adapter view. An item
 * click starts the purchase activity with the chosen ChargeItem attached through the generated
 * intent builder, and load errors go to onApiFail.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.PurchaseIABActivity_;
import com.ixravex.melvora.activity.adapter.model.ChargeItemAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ChargeItemAdapterView;
import com.ixravex.melvora.activity.model.ChargeItemModel;
import com.ixravex.melvora.activity.presenter.ChargeItemPresenter;
import com.ixravex.melvora.activity.view.ChargeItemView;
import com.ixravex.melvora.model.charge.ChargeItem;

public class ChargeItemPresenterImpl extends BasePresenterImpl<ChargeItemView> implements ChargeItemPresenter {

    ChargeItemModel model;

    private ChargeItemAdapterView adapterView;
    private ChargeItemAdapterModel adapterModel;

    @Override
    public void onInit() {
        view.setToolbarTitle(R.string.fanletter_charge);

        loadItems();
    }

    @Override
    public void setAdapter(ChargeItemAdapterView adapterView, ChargeItemAdapterModel adapterModel) {
        this.adapterView = adapterView;
        this.adapterModel = adapterModel;
    }

    @Override
    public void onItemClick(ChargeItem item) {
        // The Intent is built against the application context but launched through the view.
        view.startActivity(PurchaseIABActivity_.intent(app)
                                   .item(item)
                                   .get());
    }

    private void loadItems() {
        view.setLoadingVisibility(View.VISIBLE);
        // Unlike the free-item list, no page number is sent. The loading indicator is cleared
        // after either success or error.
        addDisposable(model.items()
                                   .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                                   .subscribe(optional -> {
                                       // An empty Optional leaves the previous items and the
                                       // adapter unchanged.
                                       optional.ifPresent(items -> {
                                           adapterModel.setItems(items);
                                           adapterView.notifyDataSetChanged();
                                       });
                                   }, this::onApiFail));
    }
}
