/*
 * Lists face-talk downloads between a fixed header row and a loading footer row. getItemViewType
 * maps adapter positions to the three row types, and getItemPosition shifts by one to reach the
 * data list. onCreateItemView builds rows by type and onBindViewHolder fills them. The play and
 * save listeners and the footer visibility are kept in fields and handed to views.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.item.FaceTalkDownloadView;
import com.ixravex.melvora.activity.adapter.item.FaceTalkDownloadView_;
import com.ixravex.melvora.activity.adapter.model.FaceTalkDownloadAdapterModel;
import com.ixravex.melvora.activity.adapter.view.FaceTalkDownloadAdapterView;
import com.ixravex.melvora.internal.rv.OnItemClickListener;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.facetalk.FaceTalkDownload;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.widget.ListFooterLoadingView_;

public class FaceTalkDownloadAdapter extends RecyclerViewAdapterBase<FaceTalkDownload, View>
    implements FaceTalkDownloadAdapterView, FaceTalkDownloadAdapterModel {

  public static final int TYPE_HEADER = 0;
  public static final int TYPE_ITEM = 1;
  public static final int TYPE_FOOTER = 2;

  /**
   * Passed to each item view only when it is created, so set both listeners before rows exist;
   * views already built keep the listener they were given.
   */
  private OnItemClickListener<FaceTalkDownload> onPlayClickListener;
  private OnItemClickListener<FaceTalkDownload> onSaveClickListener;
  private int footerVisibility = View.VISIBLE;

  public void setOnPlayClickListener(OnItemClickListener<FaceTalkDownload> onPlayClickListener) {
    this.onPlayClickListener = onPlayClickListener;
  }

  public void setOnSaveClickListener(OnItemClickListener<FaceTalkDownload> onSaveClickListener) {
    this.onSaveClickListener = onSaveClickListener;
  }

  @Override
  protected View onCreateItemView(ViewGroup parent, int viewType) {
    switch (viewType) {
      case TYPE_HEADER:
        return LayoutInflater.from(app).inflate(R.layout.facetalk_download_list_header, parent, false);
      case TYPE_ITEM: {
        // Four dp converted to pixels for the current display, used as the same margin on all four
        // sides of each item view.
        final int margin = DisplayUtil.dpToPx(app.getResources(), 4);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
        params.setMargins(margin, margin, margin, margin);
        FaceTalkDownloadView view = FaceTalkDownloadView_.build(app);
        view.setLayoutParams(params);
        view.setOnPlayClickListener(onPlayClickListener);
        view.setOnSaveClickListener(onSaveClickListener);
        return view;
      }
      case TYPE_FOOTER:
        return ListFooterLoadingView_.build(app);
      default:
        return null;
    }
  }

  @Override
  public void onBindViewHolder(ViewWrapper<View> holder, int position) {
    View view = holder.getView();
    // Header rows need no binding, so only item and footer rows are handled here.
    switch (getItemViewType(position)) {
      case TYPE_ITEM:
        ((FaceTalkDownloadView) view).bind(items.get(getItemPosition(position)));
        break;
      case TYPE_FOOTER:
        view.setVisibility(footerVisibility);
        break;
    }
  }

  @Override
  public int getItemCount() {
    int size = items.size();
    // An empty list shows only the header (count 1, no footer). With 3 items the count is 5: the
    // header at 0, items at 1 to 3 and the footer at 4.
    return size == 0 ? 1 : size + 2;
  }

  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      return TYPE_HEADER;
    }
    // items.size() + 1 is the slot right after the last item. With an empty list this is position
    // 1, which lies past the count of 1 and is never asked for.
    if (position == items.size() + 1) {
      return TYPE_FOOTER;
    }
    return TYPE_ITEM;
  }

  @Override
  public void setFooterVisibility(int visibility) {
    this.footerVisibility = visibility;
  }

  @Override
  public int getItemPosition(int listPosition) {
    return listPosition - 1;
  }
}
