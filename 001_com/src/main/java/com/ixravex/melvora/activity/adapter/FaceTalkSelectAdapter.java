/*
 * Shows face-talk entries under a header that holds an on/off switch. getItemViewType treats
 * position 0 as the header and every later position as an item, so getItemCount adds one to the
 * base count and getItemPosition subtracts one. The current mode is passed into each item bind,
 * while isCustomIdol is only stored and returned.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.item.FaceTalkSelectView;
import com.ixravex.melvora.activity.adapter.item.FaceTalkSelectView_;
import com.ixravex.melvora.activity.adapter.model.FaceTalkSelectAdapterModel;
import com.ixravex.melvora.activity.adapter.view.FaceTalkSelectAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.facetalk.FaceTalk;
import com.ixravex.melvora.widget.ConfigOnOffView;

public class FaceTalkSelectAdapter extends RecyclerViewAdapterBase<FaceTalk, View>
    implements FaceTalkSelectAdapterView, FaceTalkSelectAdapterModel {

  public static final int MODE_SELECT = 0;
  public static final int MODE_DELETE = 1;

  @Deprecated
  private static final int TYPE_DOWNLOAD = 1;
  private static final int TYPE_HEADER = 0;
  private static final int TYPE_ITEM = 2;

  private View.OnClickListener onDownloadClickListener;
  /**
   * Either MODE_SELECT or MODE_DELETE. setMode does not refresh the list, so rows show a new mode
   * only after they are bound again.
   */
  private int mode = MODE_SELECT;
  private boolean isCustomIdol = false;

  public void setOnDownloadClickListener(View.OnClickListener onDownloadClickListener) {
    this.onDownloadClickListener = onDownloadClickListener;
  }

  @Override
  public int getMode() {
    return mode;
  }

  @Override
  public void setMode(int mode) {
    this.mode = mode;
  }

  @Override
  public boolean isCustomIdol() {
    return isCustomIdol;
  }

  @Override
  public void setCustomIdol(boolean customIdol) {
    isCustomIdol = customIdol;
  }

  @Override
  protected View onCreateItemView(ViewGroup parent, int viewType) {
    switch (viewType) {
      case TYPE_HEADER: {
        View view = LayoutInflater.from(app).inflate(R.layout.facetalk_select_list_header, parent, false);
        // Replaces the params from inflation with full width and wrap-content height.
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));

        // findViewById may return null or a view of another type. select keeps the value only if
        // it is a ConfigOnOffView, and only then is it tied to the "facetalkOn" preference key.
        Optional.ofNullable(view.findViewById(R.id.faceTalkOnOff))
            .select(ConfigOnOffView.class)
            .ifPresent(v -> v.setPref("facetalkOn"));

        return view;
      }
      case TYPE_DOWNLOAD: {
        View view = LayoutInflater.from(app).inflate(R.layout.facetalk_select_list_download, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        view.setOnClickListener(onDownloadClickListener);
        return view;
      }
      case TYPE_ITEM:
        return FaceTalkSelectView_.build(app);
    }
    return null;
  }

  @Override
  public void onBindViewHolder(ViewWrapper<View> holder, int position) {
    View view = holder.getView();
    // Only item rows need data at bind time, because the header is fully set up when it is
    // created.
    switch (getItemViewType(position)) {
      case TYPE_ITEM:
        ((FaceTalkSelectView) view).bind(mode, items.get(getItemPosition(position)));
        break;
      case TYPE_DOWNLOAD:
        view.setOnClickListener(onDownloadClickListener);
        break;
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
