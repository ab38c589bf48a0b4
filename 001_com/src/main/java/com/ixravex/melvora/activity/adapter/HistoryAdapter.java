/*
 * Shows the fan letter charge history as RecyclerView rows, each filled from one
 * FanLetterChargeHistory's label, formatted date and point label. The adapter owns its list, but
 * clear and addItems change it without notifying. A reload is therefore clear, then addItems, then
 * notifyDataSetChanged called by the caller.
 */
package com.ixravex.melvora.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.model.fanletter.FanLetterChargeHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the charge history: what happened, when, and the points it added or used.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {

    private final List<FanLetterChargeHistory> items = new ArrayList<>();

    /**
     * Dropping the items without notifying leaves the RecyclerView showing stale rows until the
     * caller notifies.
     */
    public void clear() {
        items.clear();
    }

    public void addItems(List<FanLetterChargeHistory> histories) {
        items.addAll(histories);
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fanletter_charge_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        // Rows have no click handling; binding only copies the three texts into the holder's
        // views.
        FanLetterChargeHistory history = items.get(position);
        holder.label.setText(history.getLabel());
        holder.date.setText(history.getFormedDate());
        holder.point.setText(history.getPointLabel());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class HistoryHolder extends RecyclerView.ViewHolder {

        final TextView label;
        final TextView date;
        final TextView point;

        HistoryHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.label);
            date = itemView.findViewById(R.id.date);
            point = itemView.findViewById(R.id.point);
        }
    }
}
