/*
 * Shows shop items one per row with no header. Each ItemShopView is built from app, with no layout
 * params set here, and is filled from the item at the same position.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.ViewGroup;

import com.ixravex.melvora.activity.adapter.item.ItemShopView;
import com.ixravex.melvora.activity.adapter.item.ItemShopView_;
import com.ixravex.melvora.activity.adapter.model.ItemShopAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ItemShopAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.ShopItem;

public class ItemShopAdapter extends RecyclerViewAdapterBase<ShopItem, ItemShopView>
    implements ItemShopAdapterView, ItemShopAdapterModel {

  @Override
  protected ItemShopView onCreateItemView(ViewGroup parent, int viewType) {
    return ItemShopView_.build(app);
  }

  @Override
  public void onBindViewHolder(ViewWrapper<ItemShopView> holder, int position) {
    // The adapter position is used as the list index, so position 2 shows items.get(2).
    holder.getView().bind(items.get(position));
  }
}
