/*
 * Shows locker buttons under a header that holds a switch for hiding the button. Position 0 is the
 * header and later positions are items, so getItemCount adds one and getItemPosition subtracts one
 * before items is read. The header's preference key and listener are fixed when the header is
 * created, while the mode is passed to each item on every bind.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.item.LockerButtonSelectView;
import com.ixravex.melvora.activity.adapter.item.LockerButtonSelectView_;
import com.ixravex.melvora.activity.adapter.model.LockerButtonSelectAdapterModel;
import com.ixravex.melvora.activity.adapter.view.LockerButtonSelectAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.locker.LockerButton;
import com.ixravex.melvora.widget.ConfigOnOffView;

public class LockerButtonSelectAdapter extends RecyclerViewAdapterBase<LockerButton, View>
    implements LockerButtonSelectAdapterView, LockerButtonSelectAdapterModel {
  public static final int MODE_SELECT = 0;
  public static final int MODE_DELETE = 1;

  private static final int TYPE_HEADER = 0;
  private static final int TYPE_ITEM = 1;

  /**
   * Given to the header switch only when the header is created, so setting it later does not reach
   * a header that already exists.
   */
  private ConfigOnOffView.OnOffListener hideButtonOnOffListener;
  private int mode = MODE_SELECT;
  /**
   * Picks the header's preference key. Call setIlko before the header is created, because the key
   * is not updated afterward.
   */
  private boolean isIlko;

  public void setHideButtonOnOffListener(ConfigOnOffView.OnOffListener hideButtonOnOffListener) {
    this.hideButtonOnOffListener = hideButtonOnOffListener;
  }

  @Override
  public int getMode() {
    return mode;
  }

  @Override
  public void setMode(int mode) {
    // Only stores the mode; rows show it after they are next bound.
    this.mode = mode;
  }

  @Override
  public void setIlko(boolean ilko) {
    this.isIlko = ilko;
  }

  @Override
  protected View onCreateItemView(ViewGroup parent, int viewType) {
    switch (viewType) {
      case TYPE_HEADER: {
        View view = LayoutInflater.from(app).inflate(R.layout.locker_button_select_list_header, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));

        // Skipped without error when the header layout has no hideButton view or that view is not
        // a ConfigOnOffView.
        Optional.ofNullable(view.findViewById(R.id.hideButton))
            .select(ConfigOnOffView.class)
            .ifPresent(confView -> {
              String pref = isIlko ? "transparentIlkoButton" : "transparentButton";
              confView.setPref(pref);
              confView.setOnOffListener(hideButtonOnOffListener);
            });

        return view;
      }
      case TYPE_ITEM: {
        return LockerButtonSelectView_.build(app);
      }
    }
    return null;
  }

  @Override
  public void onBindViewHolder(ViewWrapper<View> holder, int position) {
    View view = holder.getView();
    if (getItemViewType(position) == TYPE_ITEM) {
      ((LockerButtonSelectView) view).bind(mode, items.get(getItemPosition(position)));
    }
  }

  @Override
  public int getItemCount() {
    return super.getItemCount() + 1;
  }

  @Override
  public int getItemPosition(int listPosition) {
    return listPosition - 1;
  }

  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      return TYPE_HEADER;
    } else {
      return TYPE_ITEM;
    }
  }
}
