/*
 * Backs a grid of folder pictures with one ImageView per cell, sized to a third of the screen
 * width so three fit across. Each bind loads the item's URI string through Glide and sets the
 * alpha from its checked flag. The adapter keeps its own copy of the items, and release clears it.
 */
package com.ixravex.melvora.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixravex.melvora.model.AlbumFileItem;
import com.ixravex.melvora.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/** Square thumbnails of a folder's pictures; a checked picture is drawn faded. */
public class AlbumFileAdapter extends BaseAdapter {
    private final Context context;
    private final List<AlbumFileItem> items = new ArrayList<AlbumFileItem>();

    public AlbumFileAdapter(Context context, List<AlbumFileItem> items) {
        this.context = context;
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = DisplayUtil.getScreenWidth(context) / 3;
            // AbsListView.LayoutParams are used because the cell is a direct child of the grid; a
            // 1080 px wide screen gives 360 px squares.
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        AlbumFileItem item = items.get(position);
        Glide.with(context).load(Uri.parse(item.getUriString())).into(image);
        // Alpha is set on every bind, not only for checked items, so a recycled cell that was
        // faded returns to full opacity.
        image.setAlpha(item.isChecked() ? 0.4f : 1f);
        return image;
    }

    public void release() {
        items.clear();
        notifyDataSetChanged();
    }
}
