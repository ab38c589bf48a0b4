/*
 * Shows locker apps in a selectable list. Each LockerAppSelectView is built from app, spans the
 * full width with wrap-content height, and is bound to the item whose index equals its adapter
 * position.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.adapter.item.LockerAppSelectView;
import com.ixravex.melvora.activity.adapter.item.LockerAppSelectView_;
import com.ixravex.melvora.activity.adapter.model.LockerAppSelectAdapterModel;
import com.ixravex.melvora.activity.adapter.view.LockerAppSelectAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.locker.LockerApp;

public class LockerAppSelectAdapter extends RecyclerViewAdapterBase<LockerApp, LockerAppSelectView>
    implements LockerAppSelectAdapterView, LockerAppSelectAdapterModel{

  @Override
  protected LockerAppSelectView onCreateItemView(ViewGroup parent, int viewType) {
    LockerAppSelectView view = LockerAppSelectView_.build(app);
    // -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
    view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
    return view;
  }

  @Override
  public void onBindViewHolder(ViewWrapper<LockerAppSelectView> holder, int position) {
    // There is no header row here, so position 0 shows items.get(0).
    holder.getView().bind(items.get(position));
  }
}
