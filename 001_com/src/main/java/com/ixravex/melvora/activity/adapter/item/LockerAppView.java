/*
 * Row that shows a LockerApp's icon, looked up through ApplicationUtil.getAppIcon from its package
 * and activity names, and the app's name.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixravex.melvora.model.locker.LockerApp;
import com.ixravex.melvora.util.ApplicationUtil;

public class LockerAppView extends ConstraintLayout {
    public LockerAppView(Context context) {
        super(context);
    }

    /**
     * Assigned by LockerAppView_ once the layout is inflated; they are null before that.
     */
    ImageView icon;
    TextView name;

    public void bind(LockerApp item) {
        icon.setImageDrawable(ApplicationUtil.getAppIcon(getContext(), item.getPackageName(), item.getActivityName()));
        name.setText(item.getAppName());
    }
}
