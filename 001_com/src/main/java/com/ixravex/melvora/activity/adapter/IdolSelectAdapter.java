/*
 * Lays out an optional header, the IdolItem rows and an optional footer in one RecyclerView,
 * working out each row's type from its position and the two view fields. Rows show the group name
 * and mark an item whose selected flag is set. select sets that flag on the given item, clears it
 * on every other item and refreshes the list. A tap only reports its IdolItem to the listener and
 * changes no flag.
 */
package com.ixravex.melvora.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.model.IdolGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The idol groups to choose from, under a header view or above a footer view. A chosen group's
 * row is marked.
 */
public class IdolSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds by value: 0 is the header, 1 is a group row and 2 is the footer. getItemViewType
     * picks one of them for each position.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private View headerView;
    private View footerView;
    /**
     * setItems keeps the caller's list itself, so the selected flags live on objects the caller
     * also holds.
     */
    private List<IdolItem> items = new ArrayList<>();
    private ItemClickListener<IdolItem> onItemClickListener;

    /**
     * Setting the header or footer does not notify, so the row positions change only at the next
     * refresh.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void addFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setOnItemClickListener(ItemClickListener<IdolItem> listener) {
        this.onItemClickListener = listener;
    }

    public void setItems(List<IdolItem> items) {
        this.items = items;
    }

    /**
     * Marks this item as the only chosen one.
     */
    public void select(IdolItem item) {
        for (IdolItem other : items) {
            // The comparison is by identity, so an equal but distinct IdolItem clears every flag.
            // A null item, or one not in the list, leaves nothing selected.
            other.setSelected(other == item);
        }
        notifyDataSetChanged();
    }

    private int headerCount() {
        // Gives 1 or 0, so the same position arithmetic works with and without a header.
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        // With a header and 3 items, position 0 is the header, positions 1 to 3 are items and
        // position 4 is the footer. Without a footer, getItemCount stops at 4, so position 4 is
        // never requested.
        return position < headerCount() + items.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_ITEM) {
            // The header and the footer each wrap their single supplied view. The anonymous
            // subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(viewType == TYPE_HEADER ? headerView : footerView) {
            };
        }
        return new IdolHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fanletter_idol_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows need no binding.
        if (!(holder instanceof IdolHolder)) {
            return;
        }
        // Subtracts the header row: with a header, position 1 maps to item index 0.
        final IdolItem item = items.get(position - headerCount());
        IdolHolder idolHolder = (IdolHolder) holder;
        idolHolder.name.setText(item.getGroup().getName());
        idolHolder.itemView.setSelected(item.isSelected());
        // INVISIBLE keeps the check mark's space in the layout, while VISIBLE shows it.
        idolHolder.check.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        idolHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Header (0 or 1), plus the items, plus footer (0 or 1). For example, a header, 3 items
        // and a footer give 5.
        return headerCount() + items.size() + (footerView == null ? 0 : 1);
    }

    /**
     * One idol group of the list and whether it is the chosen one.
     */
    public static class IdolItem {

        private final IdolGroup group;
        /**
         * Starts false; only select or setSelected change it.
         */
        private boolean selected;

        public IdolItem(IdolGroup group) {
            this.group = group;
        }

        public IdolGroup getGroup() {
            return group;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    static class IdolHolder extends RecyclerView.ViewHolder {

        final TextView name;
        final View check;

        IdolHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            check = itemView.findViewById(R.id.check);
        }
    }
}
