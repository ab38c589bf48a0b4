/*
 * Shows one row per picture directory, with a single view type and no header or footer, so adapter
 * position p binds items.get(p) directly.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.adapter.item.PictureDirView;
import com.ixravex.melvora.activity.adapter.item.PictureDirView_;
import com.ixravex.melvora.activity.adapter.model.PictureDirAdapterModel;
import com.ixravex.melvora.activity.adapter.view.PictureDirAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.PictureDir;

import org.androidannotations.annotations.EBean;

@EBean
public class PictureDirAdapter extends RecyclerViewAdapterBase<PictureDir, PictureDirView> implements PictureDirAdapterView, PictureDirAdapterModel {
    @Override
    protected PictureDirView onCreateItemView(ViewGroup parent, int viewType) {
        PictureDirView view = PictureDirView_.build(app);
        // Each row fills the list's width and sizes its height to its content.
        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<PictureDirView> holder, int position) {
        // The position is the list index, for example position 0 binds items.get(0).
        holder.getView().bind(items.get(position));
    }
}
