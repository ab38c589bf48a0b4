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
 * The idol groups to choose from, under a header view. A chosen group's row is marked.
 */
public class IdolSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private View headerView;
    private List<IdolItem> items = new ArrayList<>();
    private ItemClickListener<IdolItem> onItemClickListener;

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setOnItemClickListener(ItemClickListener<IdolItem> listener) {
        this.onItemClickListener = listener;
    }

    public void setItems(List<IdolItem> items) {
        this.items = items;
    }

    public List<IdolItem> getItems() {
        return items;
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return new IdolHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fanletter_idol_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof IdolHolder)) {
            return;
        }
        final IdolItem item = items.get(position - headerCount());
        IdolHolder idolHolder = (IdolHolder) holder;
        idolHolder.name.setText(item.getGroup().getName());
        idolHolder.itemView.setSelected(item.isSelected());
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
        return headerCount() + items.size();
    }

    /**
     * One idol group of the list and whether it is the chosen one.
     */
    public static class IdolItem {

        private final IdolGroup group;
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
