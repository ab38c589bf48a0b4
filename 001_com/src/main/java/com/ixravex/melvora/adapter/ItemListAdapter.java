/*
 * Fills each store-item row from its StoreItem: the name and price go into text views, and the
 * picture address goes to Glide, which loads it into the row's image view. Rows come from the
 * given layout, which must hold name, price and image views. Recycled rows are refilled in place,
 * and release only stops automatic change notices.
 */
package com.ixravex.melvora.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixravex.melvora.R;
import com.ixravex.melvora.model.StoreItem;

import java.util.List;

/** Rows of store items: picture, name and price in points. */
public class ItemListAdapter extends ArrayAdapter<StoreItem> {
    private final int layout;

    public ItemListAdapter(Context context, int layout, List<StoreItem> items) {
        super(context, layout, items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one, so the lookups below find the same three
        // children whether the row is new or old.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        StoreItem item = getItem(position);
        ((TextView) view.findViewById(R.id.name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.price)).setText(String.valueOf(item.getPrice()));
        Glide.with(getContext()).load(item.getImageUrl()).into((ImageView) view.findViewById(R.id.image));
        return view;
    }

    public void release() {
        // From now on add, remove and clear no longer call notifyDataSetChanged by themselves, and
        // the items stay in the adapter.
        setNotifyOnChange(false);
    }
}
