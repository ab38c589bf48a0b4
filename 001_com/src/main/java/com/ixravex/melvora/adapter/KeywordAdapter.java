/*
 * Binds each Keyword to a row of the given layout: its text goes into the text view and its icon
 * resource into the image view. The rows come from the list passed to the constructor, and release
 * empties that list when the screen is done.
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
import com.ixravex.melvora.model.Keyword;

import java.util.List;

/** Suggested search words, each with its icon. */
public class KeywordAdapter extends ArrayAdapter<Keyword> {
    private final int layout;

    public KeywordAdapter(Context context, int layout, List<Keyword> keywords) {
        super(context, layout, keywords);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled rather than inflated again, and in both cases it must have
        // text and icon views.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        Keyword keyword = getItem(position);
        ((TextView) view.findViewById(R.id.text)).setText(keyword.text);
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(keyword.iconRes);
        return view;
    }

    /** Drops the items when the screen goes away. */
    public void release() {
        // With automatic notices on, the list redraws empty at once.
        clear();
    }
}
