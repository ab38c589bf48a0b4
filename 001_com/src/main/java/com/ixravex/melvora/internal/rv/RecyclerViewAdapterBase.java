package com.ixravex.melvora.internal.rv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.BaseApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter base for lists whose rows are plain views: subclasses make the row in onCreateItemView
 * and bind it in onBindViewHolder. Row clicks report the item at getItemPosition(row), so
 * subclasses with a header row shift it there; rows that map to no item report nothing.
 */
public abstract class RecyclerViewAdapterBase<T, V extends View> extends RecyclerView.Adapter<ViewWrapper<V>> {

    // set by the generated subclass from BaseApp_
    protected BaseApp app;

    protected List<T> items = new ArrayList<>();

    private OnItemClickListener<T> onItemClickListener;
    private OnItemClickListener<T> onItemLongClickListener;

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemClickListener<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    protected abstract V onCreateItemView(ViewGroup parent, int viewType);

    @Override
    public ViewWrapper<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewWrapper<V> holder = new ViewWrapper<>(onCreateItemView(parent, viewType));
        // Listeners are attached only when set before the row is made, so rows of lists without
        // one keep their own click handling. A null item (e.g. an "add" slot) is reported too.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int index = itemIndex(holder.getAdapterPosition());
                if (index >= 0) {
                    onItemClickListener.onItemClick(items.get(index));
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int index = itemIndex(holder.getAdapterPosition());
                if (index < 0) {
                    return false;
                }
                onItemLongClickListener.onItemClick(items.get(index));
                return true;
            });
        }
        return holder;
    }

    // -1 for rows that map to no item, such as header and footer rows
    private int itemIndex(int listPosition) {
        if (listPosition == RecyclerView.NO_POSITION || items == null) {
            return -1;
        }
        int index = getItemPosition(listPosition);
        return (index >= 0 && index < items.size()) ? index : -1;
    }

    /**
     * Maps a row to its index in items; rows and items match unless a subclass adds header rows.
     */
    public int getItemPosition(int listPosition) {
        return listPosition;
    }

    @Override
    public int getItemCount() {
        return getItemSize();
    }

    public int getItemSize() {
        return items == null ? 0 : items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void add(T item) {
        items.add(item);
    }

    public void add(int index, T item) {
        items.add(index, item);
    }

    public void addAll(List<T> items) {
        this.items.addAll(items);
    }

    public void remove(int index) {
        items.remove(index);
    }

    public void clear() {
        items.clear();
    }
}
