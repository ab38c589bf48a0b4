/*
 * A vertical settings row with a title and a smaller grey description, which stays hidden until
 * setDes gets text. The sides are padded by 16 dp, and the top and bottom by half that (8 dp).
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.util.DisplayUtil;

/** A settings row of the older screens: a title and, under it, an optional description. */
public class SettingItemView extends LinearLayout {
    private final TextView titleView;
    private final TextView desView;

    public SettingItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DisplayUtil.dpToPx(getResources(), 16);
        setPadding(padding, padding / 2, padding, padding / 2);
        setClickable(true);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        titleView.setTextColor(0xFF333333);
        addView(titleView);
        desView = new TextView(context);
        desView.setTextSize(13);
        desView.setTextColor(0xFF888888);
        desView.setVisibility(View.GONE);
        addView(desView);
    }

    public void setting(String title) {
        titleView.setText(title);
    }

    public void setDes(String des) {
        desView.setText(des);
        // Null or empty text hides the description again, so the row shrinks back to the title
        // alone.
        desView.setVisibility(des == null || des.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
