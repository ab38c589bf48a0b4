/*
 * Builds a white menu at the bottom of a dimmed full-screen background and reports the picked row
 * to the calling screen. setExtras has to be called to fill the rows from the "titles" array, and
 * each row carries its index as a tag. A row tap returns RESULT_OK with the activity's incoming
 * extras plus "position". A tap on the background, which has no tag, just closes the activity
 * without setting a result here.
 */
package com.ixravex.melvora.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.util.DisplayUtil;

/**
 * The "more" menu overlay: one row for each entry of the "titles" extra. A tap on a row closes the
 * popup with RESULT_OK and the row's "position"; a tap beside the rows closes it.
 */
class MoreMenuView extends LinearLayout implements View.OnClickListener {

    private final Activity activity;
    private final LinearLayout menu;

    MoreMenuView(Activity activity, Context context) {
        super(context);
        this.activity = activity;
        setGravity(Gravity.BOTTOM);
        // Alpha 120 of 255 dims the screen behind the menu to a little under half.
        setBackgroundColor(Color.argb(120, 0, 0, 0));
        setOnClickListener(this);
        menu = new LinearLayout(context);
        menu.setOrientation(VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    void setExtras(Bundle extras) {
        // The rows are cleared first, so a second setExtras call rebuilds the menu rather than
        // appending to it. Missing extras or a missing titles array leave the menu empty.
        menu.removeAllViews();
        String[] titles = extras != null ? extras.getStringArray("titles") : null;
        if (titles == null) {
            return;
        }
        int padding = DisplayUtil.dpToPx(getResources(), 16);
        for (int i = 0; i < titles.length; i++) {
            TextView row = new TextView(getContext());
            row.setText(titles[i]);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            row.setTextColor(Color.DKGRAY);
            row.setPadding(padding, padding, padding, padding);
            row.setTag(i);
            row.setOnClickListener(this);
            menu.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            Intent data = new Intent();
            // The starting intent's extras are copied into the result before position is added, so
            // "titles" and any other extras come back with it.
            data.putExtras(activity.getIntent());
            data.putExtra("position", (Integer) v.getTag());
            activity.setResult(Activity.RESULT_OK, data);
        }
        activity.finish();
    }
}
