/*
 * Wraps a list of AppInfo in an ArrayAdapter and builds each grid cell in code: a 48 dp icon over
 * a one-line centered label. The checked state lives in each AppInfo's checked field, not in the
 * adapter. getChangedData walks all items in order to collect the checked ones, and
 * getCheckedCount counts that same list. release clears the adapter's items.
 */
package com.ixravex.melvora.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.model.AppInfo;
import com.ixravex.melvora.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed apps in NotificationAppAddActivity's grid: icon and name, a checked app
 * highlighted.
 */
public class AppAdapter extends ArrayAdapter<AppInfo> {

    public AppAdapter(Context context, List<AppInfo> apps) {
        // Resource 0 is passed because getView builds its own cells and never inflates a layout.
        super(context, 0, apps);
    }

    public int getCheckedCount() {
        // Builds the whole checked list only to take its size, so each call walks every item.
        return getChangedData().size();
    }

    /**
     * The checked apps in grid order.
     */
    public ArrayList<AppInfo> getChangedData() {
        ArrayList<AppInfo> checked = new ArrayList<AppInfo>();
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).checked) {
                checked.add(getItem(i));
            }
        }
        return checked;
    }

    public void release() {
        clear();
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
        AppInfo app = getItem(position);
        ImageView icon = (ImageView) cell.getChildAt(0);
        try {
            // The icon is looked up from the package manager by package and activity name on every
            // bind. If that activity is not found, the icon is cleared so a recycled cell does not
            // show the previous app's icon.
            icon.setImageDrawable(getContext().getPackageManager()
                    .getActivityIcon(new ComponentName(app.getPackageName(), app.getActivityName())));
        } catch (PackageManager.NameNotFoundException e) {
            icon.setImageDrawable(null);
        }
        ((TextView) cell.getChildAt(1)).setText(app.getAppName());
        // The background is set on each bind so a reused cell loses an old highlight; the checked
        // tint has alpha 60 of 255.
        cell.setBackgroundColor(app.checked ? Color.argb(60, 255, 90, 140) : Color.TRANSPARENT);
        return cell;
    }
}
