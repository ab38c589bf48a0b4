/*
 * Shop screen contract with loading and empty states and a purchase dialog for one ShopItem.
 */
package com.ixravex.melvora.activity.view;

import com.ixravex.melvora.model.ShopItem;

public interface ItemShopView extends BaseView {
    void setLoadingVisibility(int visibility);
    void setEmptyLayoutVisibility(int visibility);
    void showPurchaseDialog(ShopItem shopItem);
}
