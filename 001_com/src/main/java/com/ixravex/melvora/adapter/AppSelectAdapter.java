/*
 * Shows AppInfo rows inflated from the layout passed in, which must contain views with the ids
 * name and icon. Icons come from the package manager by component and fall back to none when the
 * activity can't be found.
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
import com.ixravex.melvora.model.AppInfo;

import java.util.List;

/** Rows of picked apps: the app's icon and name. */
public class AppSelectAdapter extends ArrayAdapter<AppInfo> {
    private final int layout;

    public AppSelectAdapter(Context context, int layout, List<AppInfo> apps) {
        super(context, layout, apps);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled view; attachToRoot false leaves adding the row
        // to the list.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        AppInfo app = getItem(position);
        ((TextView) view.findViewById(R.id.name)).setText(app.getAppName());
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        try {
            icon.setImageDrawable(getContext().getPackageManager()
                    .getActivityIcon(new ComponentName(app.getPackageName(), app.getActivityName())));
        } catch (PackageManager.NameNotFoundException e) {
            icon.setImageDrawable(null);
        }
        return view;
    }

    public void release() {
        // Only stops ArrayAdapter from notifying on later changes; the items themselves stay.
        setNotifyOnChange(false);
    }
}
