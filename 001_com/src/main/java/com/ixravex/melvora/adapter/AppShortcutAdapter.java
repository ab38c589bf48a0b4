/*
 * Backs a grid of AppShortcutItem cells built in code: a 48 dp icon above a one-line label, with a
 * translucent tint on each item whose selected flag is set. The adapter holds the caller's list
 * itself, not a copy, so flag changes the caller makes show on the next redraw. getChangedData and
 * getSelectedCount read the flags in list order. release swaps in an empty list and drops the
 * context.
 */
package com.ixravex.melvora.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.data.AppShortcutItem;
import com.ixravex.melvora.util.DisplayUtil;

import java.util.ArrayList;

/**
 * The installed apps in AppShortcutAddPopup's grid: icon and name, a selected app highlighted.
 */
public class AppShortcutAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the caller's list, not a copy; after release replaces it, getCount returns 0.
     */
    private ArrayList<AppShortcutItem> items;

    public AppShortcutAdapter(Context context, ArrayList<AppShortcutItem> items) {
        this.context = context;
        this.items = items;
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

    public int getSelectedCount() {
        // Counts by building the selected list, which takes one pass over all items.
        return getChangedData().size();
    }

    /**
     * The selected apps in grid order.
     */
    public ArrayList<AppShortcutItem> getChangedData() {
        ArrayList<AppShortcutItem> selected = new ArrayList<AppShortcutItem>();
        for (AppShortcutItem item : items) {
            if (item.selected) {
                selected.add(item);
            }
        }
        return selected;
    }

    public void release() {
        // After this, getCount is 0, so a redraw shows no cells. The context field is nulled,
        // while getView takes its context from parent instead.
        items = new ArrayList<AppShortcutItem>();
        context = null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            int size = DisplayUtil.dpToPx(parent.getResources(), 48);
            cell = new LinearLayout(parent.getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.addView(new ImageView(parent.getContext()), new LinearLayout.LayoutParams(size, size));
            TextView label = new TextView(parent.getContext());
            label.setSingleLine();
            label.setGravity(Gravity.CENTER);
            cell.addView(label);
        }
        AppShortcutItem item = items.get(position);
        ImageView icon = (ImageView) cell.getChildAt(0);
        try {
            // Uses parent's context rather than the field, so binding does not depend on the field
            // that release nulls. A missing activity clears the icon instead of keeping a reused
            // cell's old one.
            icon.setImageDrawable(parent.getContext().getPackageManager()
                    .getActivityIcon(new ComponentName(item.getPackageName(), item.getActivityName())));
        } catch (PackageManager.NameNotFoundException e) {
            icon.setImageDrawable(null);
        }
        ((TextView) cell.getChildAt(1)).setText(item.getAppName());
        // Set on every bind so a reused cell drops an earlier highlight; the tint has alpha 60 of
        // 255.
        cell.setBackgroundColor(item.selected ? Color.argb(60, 255, 90, 140) : Color.TRANSPARENT);
        return cell;
    }
}
