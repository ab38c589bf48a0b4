/*
 * Shows IdolItem names in a RecyclerView using the platform simple_list_item_1 row and reports a
 * tapped row's item to an ItemClickListener. setItems replaces the contents of the held list in
 * place and then notifies. getItems returns that same live list, so changes made through it are
 * not followed by a notification.
 */
package com.ixravex.melvora.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain list of names: talk rooms or idol members. A tap reports the item.
 */
public class IdolListAdapter extends RecyclerView.Adapter<IdolListAdapter.ItemHolder> {

    /**
     * One row. room is true for an existing talk room, false for a member without a room yet.
     */
    public static class IdolItem {
        public final String id;
        public final String name;
        /**
         * Only the click listener receives this value; the adapter draws a row the same way
         * whichever value it holds.
         */
        public final boolean room;

        public IdolItem(String id, String name, boolean room) {
            this.id = id;
            this.name = name;
            this.room = room;
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ItemHolder(View itemView) {
            super(itemView);
        }
    }

    private final List<IdolItem> items = new ArrayList<>();
    private ItemClickListener<IdolItem> onItemClickListener;

    public void setOnItemClickListener(ItemClickListener<IdolItem> listener) {
        this.onItemClickListener = listener;
    }

    public void setItems(List<IdolItem> newItems) {
        // Items are copied into the held list, so later changes to newItems do not reach the
        // adapter.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public List<IdolItem> getItems() {
        return items;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The TextView cast in onBindViewHolder depends on this platform layout's root being a
        // TextView.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        IdolItem item = items.get(position);
        ((TextView) holder.itemView).setText(item.name);
        holder.itemView.setOnClickListener(v -> {
            // The listener is read when the tap happens; with none set, the tap is ignored.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
