/*
 * Shows a list of VideoDir items in a RecyclerView, one VideoDirView row per item.
 * RecyclerViewAdapterBase holds the items list and the app field, and this class only builds rows
 * and passes each row its item when the list binds it.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.adapter.item.VideoDirView;
import com.ixravex.melvora.activity.adapter.item.VideoDirView_;
import com.ixravex.melvora.activity.adapter.model.VideoDirAdapterModel;
import com.ixravex.melvora.activity.adapter.view.VideoDirAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.VideoDir;

public class VideoDirAdapter extends RecyclerViewAdapterBase<VideoDir, VideoDirView> implements VideoDirAdapterView, VideoDirAdapterModel {

    @Override
    protected VideoDirView onCreateItemView(ViewGroup parent, int viewType) {
        // Rows are built from the app field, so VideoDirAdapter_ must have set it; each row is as
        // wide as the list and as tall as its content.
        VideoDirView view = VideoDirView_.build(app);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<VideoDirView> holder, int position) {
        // One item per row, so the position is used directly as the index into items.
        holder.getView().bind(items.get(position));
    }
}
