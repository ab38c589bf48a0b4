/*
 * Binds a list of ChargeHistory entries to full-width rows in a RecyclerView, one
 * ChargeHistoryView per entry. The list and the app context both come from the shared base
 * adapter.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.adapter.item.ChargeHistoryView;
import com.ixravex.melvora.activity.adapter.item.ChargeHistoryView_;
import com.ixravex.melvora.activity.adapter.model.ChargeHistoryAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ChargeHistoryAdapterView;
import com.ixravex.melvora.internal.rv.RecyclerViewAdapterBase;
import com.ixravex.melvora.internal.rv.ViewWrapper;
import com.ixravex.melvora.model.charge.ChargeHistory;

import org.androidannotations.annotations.EBean;

@EBean
public class ChargeHistoryAdapter extends RecyclerViewAdapterBase<ChargeHistory, ChargeHistoryView>
        implements ChargeHistoryAdapterView, ChargeHistoryAdapterModel {

    @Override
    protected ChargeHistoryView onCreateItemView(ViewGroup parent, int viewType) {
        // Uses the inherited app field, not the parent, so app has to be filled before the list
        // creates its first row.
        ChargeHistoryView itemView = ChargeHistoryView_.build(app);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return itemView;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<ChargeHistoryView> holder, int position) {
        ChargeHistoryView itemView = holder.getView();
        // The entry is read from the list at bind time, so a recycled row shows whatever sits at
        // its position now.
        ChargeHistory item = items.get(position);
        itemView.bind(item);
    }
}
