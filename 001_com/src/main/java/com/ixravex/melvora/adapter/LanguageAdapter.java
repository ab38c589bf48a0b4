/*
 * Turns each LanguageItem into a row of the given layout, putting its flag resource into the icon
 * view and its name into the title view. ScheduleLanguageAdapter reuses it unchanged. The list is
 * taken as a raw List, so every element must be a LanguageItem for getView to read it.
 */
package com.ixravex.melvora.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.data.LanguageItem;

import java.util.List;

/**
 * Shows LanguageItem rows in the given layout: the flag in its icon view, the label in its title.
 */
public class LanguageAdapter extends ArrayAdapter<LanguageItem> {

    private final int layout;

    public LanguageAdapter(Context context, int layout, List items) {
        super(context, layout, items);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated without being attached, because the list view attaches it itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        LanguageItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(item.flagResId);
        ((TextView) view.findViewById(R.id.title)).setText(item.name);
        return view;
    }
}
