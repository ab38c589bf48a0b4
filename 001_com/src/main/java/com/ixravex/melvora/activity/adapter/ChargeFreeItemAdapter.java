/*
 * Binds a list of ChargeFreeItem values to full-width rows in a RecyclerView, one
 * ChargeFreeItemView per entry. The list and the app context both come from the shared base
 * adapter.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.adapter.item.ChargeFreeItemView;
import com.ixravex.melvora.activity.adapter.item.ChargeFreeItemView_;
import com.ixravex.melvora.activity.adapter.model.ChargeFreeItemAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ChargeFreeItemAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.charge.ChargeFreeItem;

import org.androidannotations.annotations.EBean;

@EBean
public class ChargeFreeItemAdapter extends RecyclerViewAdapterBase<ChargeFreeItem, ChargeFreeItemView>
        implements ChargeFreeItemAdapterView, ChargeFreeItemAdapterModel {

    @Override
    protected ChargeFreeItemView onCreateItemView(ViewGroup parent, int viewType) {
        // Built from the inherited app field rather than the parent, so app must be set before the
        // first row is created.
        ChargeFreeItemView itemView = ChargeFreeItemView_.build(app);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return itemView;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<ChargeFreeItemView> holder, int position) {
        ChargeFreeItemView itemView = holder.getView();
        // Each bind reads the current list, so a recycled row always shows the entry now at its
        // position.
        ChargeFreeItem item = items.get(position);
        itemView.bind(item);
    }
}
