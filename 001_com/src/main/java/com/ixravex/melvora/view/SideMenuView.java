/*
 * Builds a column of tappable rows, one for each title in TITLES, and tells a MenuListener the
 * zero-based index of the tapped row. TITLES and SCREENS are parallel arrays: index i names both
 * the title and the activity class that intentFor opens for it, so the two must keep the same
 * order and length. No rows exist until init runs, and release detaches the click handlers and the
 * listener.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.listener.MenuListener;
import com.ixravex.melvora.util.DisplayUtil;

/**
 * The sliding menu of the older main screen: one row per entry; a touch reports the entry's index.
 */
public class SideMenuView extends LinearLayout implements View.OnClickListener {
    static final int[] TITLES = {
            R.string.main_menu_lock_screen,
            R.string.main_menu_schedule,
            R.string.main_menu_youtube,
            R.string.main_menu_article,
            R.string.main_menu_store,
    };

    private static final String[] SCREENS = {
            "com.ixravex.melvora.popup.LockScreenConfigActivity",
            "com.ixravex.melvora.ScheduleActivity",
            "com.ixravex.melvora.YouTubeActivity",
            "com.ixravex.melvora.NaverArticleActivity",
            "com.ixravex.melvora.StoreActivity",
    };

    private MenuListener menuListener;

    public SideMenuView(Context context) {
        super(context);
    }

    /**
     * The intent targets a class by name inside this app's package. An id outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException; MainMenuView clamps its index before calling.
     */
    static Intent intentFor(Context context, int id) {
        return new Intent().setClassName(context.getPackageName(), SCREENS[id]);
    }

    public void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(0xFF2B2B33);
        int padding = DisplayUtil.dpToPx(getResources(), 16);
        for (int i = 0; i < TITLES.length; i++) {
            TextView row = new TextView(getContext());
            row.setText(TITLES[i]);
            row.setTextColor(0xFFFFFFFF);
            row.setTextSize(17);
            row.setPadding(padding, padding, padding, padding);
            // Ids start at 1, and onClick subtracts 1 again, so the third row (id 3) reports index
            // 2.
            row.setId(i + 1);
            row.setOnClickListener(this);
            addView(row);
        }
    }

    public void setOnMenuListener(MenuListener listener) {
        this.menuListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (menuListener != null) menuListener.onMenuSelected(v.getId() - 1);
    }

    public void release() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setOnClickListener(null);
        menuListener = null;
    }
}
