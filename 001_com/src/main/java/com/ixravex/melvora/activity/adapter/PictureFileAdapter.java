/*
 * Shows a list of PictureFile items in a RecyclerView, with one PictureFileView row per item.
 * RecyclerViewAdapterBase holds the items list and the app field, and this class only builds rows
 * and hands each row its item when the list binds it.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.adapter.item.PictureFileView;
import com.ixravex.melvora.activity.adapter.item.PictureFileView_;
import com.ixravex.melvora.activity.adapter.model.PictureFileAdapterModel;
import com.ixravex.melvora.activity.adapter.view.PictureFileAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.PictureFile;

public class PictureFileAdapter extends RecyclerViewAdapterBase<PictureFile, PictureFileView> implements PictureFileAdapterView, PictureFileAdapterModel {

    @Override
    protected PictureFileView onCreateItemView(ViewGroup parent, int viewType) {
        // Rows are built from the app field, not the parent, so app must be set first, as
        // PictureFileAdapter_ does; each row fills the list's width and takes the height its
        // content needs.
        PictureFileView view = PictureFileView_.build(app);
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<PictureFileView> holder, int position) {
        // Each row holds exactly one item, so the position indexes items directly.
        holder.getView().bind(items.get(position));
    }
}
