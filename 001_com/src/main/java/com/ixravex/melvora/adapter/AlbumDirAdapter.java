/*
 * Feeds a list one row per album folder, built in code rather than inflated. Each row is a square
 * cover that Glide loads from the item's cover URI string, followed by a label of the name and the
 * count. The constructor copies the given list into its own, so later changes to the caller's list
 * are not seen. release empties the copy and redraws.
 */
package com.ixravex.melvora.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixravex.melvora.model.AlbumDirItem;
import com.ixravex.melvora.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/** Rows of picture folders: the newest picture, then the folder name and its picture count. */
public class AlbumDirAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The adapter's own copy of the rows. getCount, getItem and getView all read it, so positions
     * are valid only until release clears it.
     */
    private final List<AlbumDirItem> items = new ArrayList<AlbumDirItem>();

    public AlbumDirAdapter(Context context, List<AlbumDirItem> items) {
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
        LinearLayout row = (LinearLayout) convertView;
        // The cover side is 64 dp converted to pixels for the screen density; it is only used when
        // a new row is built.
        int size = DisplayUtil.dpToPx(context.getResources(), 64);
        if (row == null) {
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(cover, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            // The gap between the cover and the text is a quarter of the cover side, for example
            // 16 dp for a 64 dp cover.
            name.setPadding(size / 4, 0, 0, 0);
            // Width 0 with weight 1 lets the text take all the space right of the cover.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        AlbumDirItem item = items.get(position);
        // A recycled row keeps the child order it was built with, cover at 0 and text at 1, so
        // these index lookups hold for new and reused rows alike.
        ImageView cover = (ImageView) row.getChildAt(0);
        Glide.with(context).load(Uri.parse(item.getCoverUri())).into(cover);
        ((TextView) row.getChildAt(1)).setText(item.getName() + " (" + item.getCount() + ")");
        return row;
    }

    public void release() {
        items.clear();
        notifyDataSetChanged();
    }
}
