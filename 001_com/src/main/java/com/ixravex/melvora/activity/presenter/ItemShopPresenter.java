/*
 * Presenter contract for the item shop screen, bound to ItemShopView, with an adapter pair, an
 * item click and a purchase confirmation.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.adapter.model.ItemShopAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ItemShopAdapterView;
import com.ixravex.melvora.activity.view.ItemShopView;
import com.ixravex.melvora.model.ShopItem;

public interface ItemShopPresenter extends BasePresenter<ItemShopView> {
    /**
     * Takes the adapter's view and model halves as one pair.
     */
    void setAdapter(ItemShopAdapterView adapterView, ItemShopAdapterModel adapterModel);

    void onItemClick(ShopItem item);

    /**
     * The confirm dialog passes back the ShopItem, so the item does not have to be kept between
     * the two callbacks.
     */
    void onPurchaseDialogConfirmClick(ShopItem item);
}
