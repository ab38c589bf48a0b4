/*
 * Presents one page of free charge items. onInit sets the title and requests page 1 from the
 * model, and the response list is appended to the adapter model before the adapter view is
 * refreshed. Clicking an item passes its link to the view for loading, but a null or empty link
 * does nothing. setAdapter must already have run when the response arrives, because the success
 * callback uses both adapter fields.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.text.TextUtils;
import android.view.View;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.model.ChargeFreeItemAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ChargeFreeItemAdapterView;
import com.ixravex.melvora.activity.model.ChargeFreeItemModel;
import com.ixravex.melvora.activity.presenter.ChargeFreeItemPresenter;
import com.ixravex.melvora.activity.view.ChargeFreeItemView;
import com.ixravex.melvora.model.charge.ChargeFreeItem;

import java.util.List;

public class ChargeFreeItemPresenterImpl extends BasePresenterImpl<ChargeFreeItemView> implements ChargeFreeItemPresenter {

    /**
     * Injected by ChargeFreeItemPresenterImpl_.init_ and supplies the items request.
     */
    ChargeFreeItemModel model;

    private ChargeFreeItemAdapterView adapterView;
    private ChargeFreeItemAdapterModel adapterModel;

    @Override
    public void onInit() {
        view.setToolbarTitle(R.string.fanletter_charge);

        loadItems();
    }

    @Override
    public void setAdapter(ChargeFreeItemAdapterView adapterView, ChargeFreeItemAdapterModel adapterModel) {
        this.adapterView = adapterView;
        this.adapterModel = adapterModel;
    }

    @Override
    public void onItemClick(ChargeFreeItem item) {
        Optional.ofNullable(item.getLink())
                .filterNot(TextUtils::isEmpty)
                .ifPresent(view::loadUrl);
    }

    private void loadItems() {
        view.setLoadingVisibility(View.VISIBLE);
        // The loading indicator is hidden after success and error alike, and the subscription is
        // registered so that onDestroy can cancel it.
        addDisposable(model.items(1)
                                   .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                                   .subscribe(optional -> {
                                       // An empty Optional leaves the list and the adapter
                                       // untouched.
                                       optional.ifPresent(response -> {
                                           List<ChargeFreeItem> items = response.getList();
                                           adapterModel.addAll(items);
                                           adapterView.notifyDataSetChanged();
                                       });
                                   }, this::onApiFail));
    }
}
