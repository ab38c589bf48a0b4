/*
 * Shows each ScheduleItem as a single row of text made from the item's time, two spaces and its
 * content.
 */
package com.ixravex.melvora.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixravex.melvora.data.ScheduleItem;

import java.util.List;

/**
 * The day's entries in ScheduleDetailPopup, one "time  content" row each.
 */
class ScheduleAdapter extends ArrayAdapter<ScheduleItem> {

    ScheduleAdapter(Activity activity, Context context, int resource, List items) {
        // Rows always use the platform's simple_list_item_1 layout, whose root is one TextView.
        // getView relies on that when it casts the row.
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        ScheduleItem item = getItem(position);
        view.setText(item.getTime() + "  " + item.getContent());
        return view;
    }

    void release() {
        // Empties the backing list. With the default notify-on-change setting, this also refreshes
        // the attached list.
        clear();
    }
}
