/*
 * Keeps its own copy of the pictures and shows each as a square cell a third of the screen wide,
 * whose 3 dp padding lets the background show as a border. mode picks which flag of an item the
 * border reflects and its color, and each mode setter redraws. add appends without redrawing, so a
 * caller has to notify afterwards to see new items. hasSelection looks only at the selected flag,
 * whatever the mode.
 */
package com.ixravex.melvora.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixravex.melvora.model.AlbumFileItem;
import com.ixravex.melvora.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The lock-screen pictures in a grid. Mode 0 marks the selected pictures, mode 1 (delete) the ones
 * to delete and mode 2 (stamp) the ones to stamp.
 */
public class ImageAdapter extends BaseAdapter {
    private final Context context;
    private final List<AlbumFileItem> items = new ArrayList<AlbumFileItem>();
    /**
     * 0 is select, 1 is delete and 2 is stamp; getView draws any other value like 0.
     */
    private int mode = 0;

    public ImageAdapter(Context context, List<AlbumFileItem> items) {
        this.context = context;
        this.items.addAll(items);
    }

    public int getMode() {
        return mode;
    }

    public void setSelectMode() {
        mode = 0;
        notifyDataSetChanged();
    }

    public void setDeleteMode() {
        mode = 1;
        notifyDataSetChanged();
    }

    public void setStampMode() {
        mode = 2;
        notifyDataSetChanged();
    }

    public boolean hasSelection() {
        for (AlbumFileItem item : items) {
            // Returns at the first selected item; an empty list gives false.
            if (item.isSelected()) return true;
        }
        return false;
    }

    public void add(AlbumFileItem item) {
        items.add(item);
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
        FrameLayout cell = (FrameLayout) convertView;
        if (cell == null) {
            cell = new FrameLayout(context);
            int size = DisplayUtil.getScreenWidth(context) / 3;
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            int border = DisplayUtil.dpToPx(context.getResources(), 3);
            // The padding leaves a 3 dp frame of the cell's background around the image, and that
            // frame is where the mark color shows.
            cell.setPadding(border, border, border, border);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        AlbumFileItem item = items.get(position);
        Glide.with(context).load(item.getUri()).into((ImageView) cell.getChildAt(0));
        boolean marked;
        int color;
        // In mode 1 an item with its delete flag set gets a red border even if it is also
        // selected, because its selected flag is ignored here.
        if (mode == 1) {
            marked = item.isDeleteChecked();
            color = Color.RED;
        } else if (mode == 2) {
            marked = item.isStampChecked();
            color = Color.BLUE;
        } else {
            marked = item.isSelected();
            color = 0xFFE8508A;
        }
        // Transparent when unmarked, so a reused cell loses the border of its previous item.
        cell.setBackgroundColor(marked ? color : Color.TRANSPARENT);
        return cell;
    }

    public void release() {
        items.clear();
        notifyDataSetChanged();
    }
}
