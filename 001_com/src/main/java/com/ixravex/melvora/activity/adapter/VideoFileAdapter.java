/*
 * Shows a list of VideoFile items in a RecyclerView, one VideoFileView row per item.
 * RecyclerViewAdapterBase holds the items list and the app field, and this class only creates rows
 * and gives each row its item when the list binds it.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.adapter.item.VideoFileView;
import com.ixravex.melvora.activity.adapter.item.VideoFileView_;
import com.ixravex.melvora.activity.adapter.model.VideoFileAdapterModel;
import com.ixravex.melvora.activity.adapter.view.VideoFileAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.VideoFile;

public class VideoFileAdapter extends RecyclerViewAdapterBase<VideoFile, VideoFileView> implements VideoFileAdapterView, VideoFileAdapterModel {

    @Override
    protected VideoFileView onCreateItemView(ViewGroup parent, int viewType) {
        // Rows are built from the app field, which VideoFileAdapter_ sets beforehand; each row
        // spans the list's width and sizes its height to its content.
        VideoFileView view = VideoFileView_.build(app);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<VideoFileView> holder, int position) {
        // Each row shows exactly one item, so the position indexes items directly.
        holder.getView().bind(items.get(position));
    }
}
