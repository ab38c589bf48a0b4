/*
 * Lists AppShortcutItem rows in the order of the given list. Each row is inflated from the
 * caller's layout resource and filled with the app icon and name. The layout needs an ImageView
 * with the id icon and a TextView with the id name. release clears the items.
 */
package com.ixravex.melvora.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.data.AppShortcutItem;

import java.util.ArrayList;

/**
 * The chosen notification-bar shortcuts of AppShortcutSelectActivity, in their order: icon and name
 * of each app, one row each.
 */
public class AppShortcutAdapter2 extends ArrayAdapter<AppShortcutItem> {

    private final int resource;

    public AppShortcutAdapter2(Context context, int resource, ArrayList<AppShortcutItem> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    public void release() {
        clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // Inflated only when no row can be reused; false keeps the row unattached so the list
            // view adds it itself.
            row = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        }
        AppShortcutItem item = getItem(position);
        ImageView icon = (ImageView) row.findViewById(R.id.icon);
        try {
            // When the activity is not found, the icon is cleared instead of keeping a recycled
            // row's old one.
            icon.setImageDrawable(parent.getContext().getPackageManager()
                    .getActivityIcon(new ComponentName(item.getPackageName(), item.getActivityName())));
        } catch (PackageManager.NameNotFoundException e) {
            icon.setImageDrawable(null);
        }
        ((TextView) row.findViewById(R.id.name)).setText(item.getAppName());
        return row;
    }
}
