/*
 * Adapter-model contract for ShopItem rows, adding nothing to BaseAdapterModel.
 */
package com.ixravex.melvora.activity.adapter.model;

import com.ixravex.melvora.internal.rv.BaseAdapterModel;
import com.ixravex.melvora.model.ShopItem;

public interface ItemShopAdapterModel extends BaseAdapterModel<ShopItem> {
}
