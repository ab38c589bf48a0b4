/*
 * Lays out a list as a header row, one row per downloadable picture and a loading footer.
 * getItemCount, getItemViewType and getItemPosition share one index scheme: adapter position 0 is
 * the header, positions 1..n map to items 0..n-1, and position n+1 is the footer. Click listeners
 * are handed to the rows when they are created, while footer visibility is applied when the footer
 * is bound.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.item.LockerPictureDownloadView;
import com.ixravex.melvora.activity.adapter.item.LockerPictureDownloadView_;
import com.ixravex.melvora.activity.adapter.model.LockerPictureDownloadAdapterModel;
import com.ixravex.melvora.activity.adapter.view.LockerPictureDownloadAdapterView;
import com.ixravex.melvora.internal.rv.OnItemClickListener;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.locker.LockerPictureDownload;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.widget.ListFooterLoadingView_;

import org.androidannotations.annotations.EBean;

import lombok.Setter;

@EBean
public class LockerPictureDownloadAdapter extends RecyclerViewAdapterBase<LockerPictureDownload, View> implements LockerPictureDownloadAdapterView, LockerPictureDownloadAdapterModel {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    /**
     * Passed to each item view when it is created, so it must be set before rows are built; rows
     * created earlier keep the listener they were given.
     */
    @Setter private OnItemClickListener<LockerPictureDownload> onMoveClickListener;
    @Setter private OnItemClickListener<LockerPictureDownload> onSaveClickListener;
    /**
     * Stored only; the footer picks it up in onBindViewHolder, so a change shows once the footer
     * is bound again.
     */
    private int footerVisibility = View.VISIBLE;

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER :
                return LayoutInflater.from(app)
                        .inflate(R.layout.locker_picture_download_list_header, parent, false);
            case TYPE_ITEM :
                // 4dp converted to pixels for the screen density and used as the margin on all
                // four sides of each row.
                int margin = DisplayUtil.dpToPx(app.getResources(), 4.f);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, margin, margin, margin);
                LockerPictureDownloadView view = LockerPictureDownloadView_.build(app);
                view.setLayoutParams(params);
                view.setOnMoveClickListener(onMoveClickListener);
                view.setOnSaveClickListener(onSaveClickListener);
                return view;
            case TYPE_FOOTER :
                return ListFooterLoadingView_.build(app);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<View> holder, int position) {
        View view = holder.getView();
        switch (getItemViewType(position)) {
            case TYPE_ITEM :
                LockerPictureDownloadView itemView = (LockerPictureDownloadView) view;
                // Skips past the header, so position 1 binds items.get(0).
                itemView.bind(items.get(getItemPosition(position)));
                break;
            case TYPE_FOOTER :
                view.setVisibility(footerVisibility);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows only the header (count 1); otherwise the count is header, items and
        // footer, so 3 items give 5 rows.
        return (items.size() == 0 ? 1 : items.size() + 2);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_HEADER;
        // With 3 items the footer is at position 4; with an empty list the count of 1 means this
        // position is never requested.
        if (position == items.size() + 1) return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    @Override
    public void setFooterVisibility(int footerVisibility) {
        this.footerVisibility = footerVisibility;
    }

    @Override
    public int getItemPosition(int listPosition) {
        return (listPosition - 1);
    }
}
