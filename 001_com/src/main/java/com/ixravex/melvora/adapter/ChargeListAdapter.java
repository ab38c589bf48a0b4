/*
 * Starts with a copy of the given charges and grows when addItems appends more, redrawing each
 * time. Each row is a horizontal LinearLayout built in code, with the title and date on two lines
 * at the left and the points on the right. release empties the list.
 */
package com.ixravex.melvora.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.model.StorePointItem;
import com.ixravex.melvora.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/** Rows of the point charges: title, points and date. */
public class ChargeListAdapter extends BaseAdapter {
    private final Context context;
    private final List<StorePointItem> items = new ArrayList<StorePointItem>();

    public ChargeListAdapter(Context context, List<StorePointItem> items) {
        this.context = context;
        this.items.addAll(items);
    }

    public void addItems(List<StorePointItem> more) {
        items.addAll(more);
        notifyDataSetChanged();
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
        if (row == null) {
            row = new LinearLayout(context);
            int p = DisplayUtil.dpToPx(context.getResources(), 12);
            row.setPadding(p, p, p, p);
            TextView title = new TextView(context);
            title.setTextColor(0xFF222222);
            // Width 0 with weight 1 makes the title text fill the row and pushes the points to the
            // right edge.
            row.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView point = new TextView(context);
            point.setTextColor(0xFFE8508A);
            row.addView(point);
        }
        // Title and date share one TextView, split by a newline. Points go through String.valueOf
        // so setText shows the number rather than taking it as a string resource id through
        // setText(int).
        StorePointItem item = items.get(position);
        ((TextView) row.getChildAt(0)).setText(item.getTitle() + "\n" + item.getDate());
        ((TextView) row.getChildAt(1)).setText(String.valueOf(item.getPoint()));
        return row;
    }

    public void release() {
        items.clear();
        notifyDataSetChanged();
    }
}
