/*
 * Selectable row for an app that shows its icon, its name and a check mark that appears only while
 * the app is selected.
 */
package com.ixravex.melvora.activity.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixravex.melvora.model.locker.LockerApp;
import com.ixravex.melvora.util.ApplicationUtil;

public class LockerAppSelectView extends ConstraintLayout {

    public LockerAppSelectView(Context context) {
        super(context);
    }

    ImageView icon;
    View check;
    TextView name;

    public void bind(LockerApp item) {
        icon.setImageDrawable(ApplicationUtil.getAppIcon(getContext(), item.getPackageName(), item.getActivityName()));
        // Both cases are set on every bind, so a recycled row never keeps an old check; GONE also
        // frees the check's space.
        check.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        name.setText(item.getAppName());
    }
}
