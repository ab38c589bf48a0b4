/*
 * Lists a copy of the given CustomMessageItem rows, each a vertical pair of TextViews built in
 * code. The message is shown at 16 sp, then a smaller grey line joins getWeek and getHour with a
 * slash. release clears the copy and redraws.
 */
package com.ixravex.melvora.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.model.CustomMessageItem;
import com.ixravex.melvora.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/** Rows of the user's own messages: the text, then its days and hours. */
public class CustomMessageAdapter extends BaseAdapter {
    private final Context context;
    /**
     * A copy made in the constructor, so later changes to the caller's list have no effect;
     * nothing in this class adds to it.
     */
    private final List<CustomMessageItem> items = new ArrayList<CustomMessageItem>();

    public CustomMessageAdapter(Context context, List<CustomMessageItem> items) {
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
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int p = DisplayUtil.dpToPx(context.getResources(), 12);
            row.setPadding(p, p, p, p);
            // getView relies on this child order, message at 0 and time at 1, when it binds a
            // reused row.
            TextView message = new TextView(context);
            message.setTextSize(16);
            message.setTextColor(0xFF222222);
            row.addView(message);
            TextView when = new TextView(context);
            when.setTextSize(12);
            when.setTextColor(0xFF888888);
            row.addView(when);
        }
        // String concatenation turns week and hour into text whatever their types; for example, 3
        // and 14 give "3 / 14".
        CustomMessageItem item = items.get(position);
        ((TextView) row.getChildAt(0)).setText(item.getMessage());
        ((TextView) row.getChildAt(1)).setText(item.getWeek() + " / " + item.getHour());
        return row;
    }

    public void release() {
        items.clear();
        notifyDataSetChanged();
    }
}
