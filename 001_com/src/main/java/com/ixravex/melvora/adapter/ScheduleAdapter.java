/*
 * Feeds an expandable list from two parallel lists: days.get(i) is a group's title and
 * events.get(i) holds that day's event lines, so events needs an entry for every day. Group rows
 * and child rows are both plain TextViews built by one helper, and they differ only in left
 * indent, text size and colour. Ids are positions and are marked unstable, and children cannot be
 * selected, so the list is for reading only.
 */
package com.ixravex.melvora.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixravex.melvora.util.DisplayUtil;

import java.util.List;

/** Schedule days (groups) and each day's events (children: "time  title"). */
public class ScheduleAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Held without copying, so the caller's later edits to either list change what is shown.
     */
    private final List<String> days;
    private final List<List<String>> events;

    public ScheduleAdapter(Context context, List<String> days, List<List<String>> events) {
        this.context = context;
        this.days = days;
        this.events = events;
    }

    @Override
    public int getGroupCount() {
        return days.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A day with an empty event list is a group with no children, and a day with no entry in
        // events makes this throw.
        return events.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return days.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return events.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, so the first event of every day has id 0. hasStableIds
        // returns false, so the list does not rely on these ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    private TextView row(View convertView, int indentDp, float size, int color) {
        // A recycled view keeps the style it was last given, so padding, size and colour are set
        // again on every call.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int p = DisplayUtil.dpToPx(context.getResources(), 10);
        // Only the left padding carries the indent: 40 dp for days and 56 dp for events, which
        // puts events 16 dp further in. The other sides get 10 dp.
        text.setPadding(DisplayUtil.dpToPx(context.getResources(), indentDp), p, p, p);
        // setTextSize with one float takes scaled pixels, so the sizes 16 and 14 follow the user's
        // font-size setting.
        text.setTextSize(size);
        text.setTextColor(color);
        return text;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView text = row(convertView, 40, 16, 0xFF222222);
        text.setText(days.get(groupPosition));
        return text;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView text = row(convertView, 56, 14, 0xFF555555);
        text.setText(events.get(groupPosition).get(childPosition));
        return text;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
