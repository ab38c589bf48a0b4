/*
 * Shows locker apps as rows that can be reordered. Each LockerAppView is built with AppTheme,
 * takes the shared long-click listener and is filled from the item at its position, while swap
 * exchanges two entries of the backing list.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.item.LockerAppView;
import com.ixravex.melvora.activity.adapter.item.LockerAppView_;
import com.ixravex.melvora.activity.adapter.model.LockerAppAdapterModel;
import com.ixravex.melvora.activity.adapter.view.LockerAppAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.locker.LockerApp;

import java.util.Collections;

public class LockerAppAdapter extends RecyclerViewAdapterBase<LockerApp, LockerAppView>
    implements LockerAppAdapterView, LockerAppAdapterModel {

  /**
   * Attached only when a row view is created, so set it before rows exist if every row is to get
   * it.
   */
  private View.OnLongClickListener onLongClickListener;

  public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
    this.onLongClickListener = onLongClickListener;
  }

  @Override
  protected LockerAppView onCreateItemView(ViewGroup parent, int viewType) {
    LockerAppView view = LockerAppView_.build(new ContextThemeWrapper(app, R.style.AppTheme));
    view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
    view.setOnLongClickListener(onLongClickListener);
    return view;
  }

  @Override
  public void onBindViewHolder(ViewWrapper<LockerAppView> holder, int position) {
    holder.getView().bind(items.get(position));
  }

  @Override
  public void swap(int start, int target) {
    // Indices are plain list indices with no header offset, and an index outside the list makes
    // Collections.swap throw IndexOutOfBoundsException. No change notice is sent here.
    Collections.swap(items, start, target);
  }
}
