/*
 * Binds a list of ChargeItem values to full-width rows in a RecyclerView, one ChargeItemView per
 * entry. The list and the app context are both inherited from the base adapter.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.adapter.item.ChargeItemView;
import com.ixravex.melvora.activity.adapter.item.ChargeItemView_;
import com.ixravex.melvora.activity.adapter.model.ChargeItemAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ChargeItemAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.charge.ChargeItem;

import org.androidannotations.annotations.EBean;

@EBean
public class ChargeItemAdapter extends RecyclerViewAdapterBase<ChargeItem, ChargeItemView>
        implements ChargeItemAdapterView, ChargeItemAdapterModel {

    @Override
    protected ChargeItemView onCreateItemView(ViewGroup parent, int viewType) {
        // Built from the inherited app field rather than the parent, so app must already be set
        // when the first row is made.
        ChargeItemView itemView = ChargeItemView_.build(app);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return itemView;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<ChargeItemView> holder, int position) {
        ChargeItemView itemView = holder.getView();
        // Reading the list at bind time lets a recycled row show the entry now at its position.
        ChargeItem item = items.get(position);
        itemView.bind(item);
    }
}
