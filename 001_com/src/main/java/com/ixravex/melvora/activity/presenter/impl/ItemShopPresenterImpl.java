/*
 * Runs the item shop. On init it sets the toolbar title and loads items into the adapter. A
 * confirmed purchase takes two server calls: an authorization step, then the purchase itself,
 * after which the list reloads. isPurchasing is set when authorization starts. It is cleared only
 * when that step fails or when the purchase call ends. Item clicks are therefore ignored for the
 * whole two-step sequence.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Intent;
import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.PointInsufficientActivity_;
import com.ixravex.melvora.activity.adapter.model.ItemShopAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ItemShopAdapterView;
import com.ixravex.melvora.activity.model.ItemShopModel;
import com.ixravex.melvora.activity.presenter.ItemShopPresenter;
import com.ixravex.melvora.activity.view.ItemShopView;
import com.ixravex.melvora.internal.http.ApiException;
import com.ixravex.melvora.model.ShopItem;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class ItemShopPresenterImpl extends BasePresenterImpl<ItemShopView> implements ItemShopPresenter {
    @Bean
    ItemShopModel model;
    private boolean isPurchasing = false;
    /**
     * Both adapter fields are set by setAdapter and used only in the loadItems callback.
     * setAdapter has to run before the first item list arrives.
     */
    private ItemShopAdapterView adapterView;
    private ItemShopAdapterModel adapterModel;

    @Override
    public void onInit() {
        view.setToolbarTitle(R.string.main_shop);
        loadItems();
    }

    @Override
    public void setAdapter(ItemShopAdapterView adapterView, ItemShopAdapterModel adapterModel) {
        this.adapterView = adapterView;
        this.adapterModel = adapterModel;
    }

    @Override
    public void onItemClick(ShopItem item) {
        if (isPurchasing) return;

        view.showPurchaseDialog(item);
    }

    @Override
    public void onPurchaseDialogConfirmClick(ShopItem item) {
        purchaseAuth(item);
    }

    private void loadItems() {
        view.setLoadingVisibility(View.VISIBLE);

        addDisposable(model.items()
                .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                .subscribe(itemsOp -> itemsOp.filter(items -> items.size() > 0).executeIfPresent(items -> {
                    adapterModel.setItems(items);
                    adapterView.notifyDataSetChanged();
                }).executeIfAbsent(() -> view.setEmptyLayoutVisibility(View.VISIBLE)), this::onApiFail));
    }

    private void purchaseAuth(ShopItem item) {
        if (isPurchasing) return;

        isPurchasing = true;
        view.setLoadingVisibility(View.VISIBLE);

        // On success the spinner stays up and isPurchasing stays set. purchase() takes over and
        // clears both when its call ends.
        addDisposable(model.purchaseAuth(item.getId())
                .subscribe(data -> purchase(item), t -> {
                    isPurchasing = false;
                    view.setLoadingVisibility(View.GONE);

                    // Status 410: not enough points for this item
                    if (t instanceof ApiException && ((ApiException) t).getStatus() == 410) {
                        // Status 410 opens a separate screen with a title and a message. Any other
                        // error goes to onApiFail.
                        Intent intent = PointInsufficientActivity_.intent(app)
                                .title(app.getString(R.string.shop_insufficient_point_popup))
                                .des(app.getString(R.string.shop_insufficient_point_popup_message))
                                .get();
                        view.startActivity(intent);
                    } else {
                        onApiFail(t);
                    }
                }));
    }

    private void purchase(ShopItem item) {
        addDisposable(model.purchase(item.getId()).doAfterTerminate(() -> {
            isPurchasing = false;
            view.setLoadingVisibility(View.GONE);
        }).subscribe(data -> {
            view.toast(R.string.shop_purchase_complete);
            // Reloading shows the spinner again and refreshes the list with the state after the
            // purchase.
            loadItems();
        }, this::onApiFail));
    }
}
