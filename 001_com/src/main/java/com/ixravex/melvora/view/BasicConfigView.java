/*
 * A settings row built in code: a title, an arrow icon on the right, and an optional description
 * added later with setDes. Children carry fixed ids (arrow 2, title 1, description 3) so the
 * RelativeLayout rules can place them relative to each other. Adding a description also shrinks
 * the title height so both fit in the row.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.icon.ConfigArrowIcon;
import com.ixravex.melvora.util.DisplayUtil;

public class BasicConfigView extends RelativeLayout {

    private Context context;
    private TextView titleView;
    private TextView descView;
    private ConfigArrowIcon arrowIcon;

    public BasicConfigView(Context context) {
        this(context, null);
    }

    public BasicConfigView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasicConfigView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        titleView = new TextView(context);
        arrowIcon = new ConfigArrowIcon(context);

        LayoutParams params;
        // 15dp serves as the arrow size, its right margin and the title's side padding.
        int widthHeight = DisplayUtil.dpToPx(getResources(), 15);
        int titleHeight = DisplayUtil.dpToPx(getResources(), 60);

        params = new LayoutParams(widthHeight, widthHeight);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(CENTER_VERTICAL);
        params.rightMargin = widthHeight;
        arrowIcon.setLayoutParams(params);
        // Id 2 is what the title's LEFT_OF rule refers to, so the title stops before the arrow.
        arrowIcon.setId(2);
        addView(arrowIcon);

        // MATCH_PARENT width is cut back by the LEFT_OF rule to the space left of the arrow.
        params = new LayoutParams(LayoutParams.MATCH_PARENT, titleHeight);
        params.addRule(LEFT_OF, 2);
        titleView.setLayoutParams(params);
        titleView.setId(1);
        titleView.setTextColor(getResources().getColor(R.color.config_text2));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(widthHeight, 0, widthHeight, 0);
        addView(titleView);

        setBackgroundResource(R.drawable.button_pressed_dark);
    }

    /**
     * Each call adds another TextView, so calling it twice stacks two descriptions.
     */
    public void setDes(String des) {
        int padding = DisplayUtil.dpToPx(getResources(), 15);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, 1);
        params.addRule(RelativeLayout.LEFT_OF, 2);
        descView = new TextView(context);
        descView.setLayoutParams(params);
        descView.setId(3);
        descView.setText(des);
        descView.setTextColor(getResources().getColor(R.color.config_text));
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        descView.setPadding(padding, 0, padding, padding);
        addView(descView);

        // The title height drops from 60dp to 50dp to make room for the description below it.
        titleView.getLayoutParams().height = DisplayUtil.dpToPx(getResources(), 50);
        titleView.requestLayout();
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setting(SpannableStringBuilder text) {
        // Appends to the current title, while the String overload replaces it.
        titleView.append(text);
    }

    public void setting(String text) {
        titleView.setText(text);
    }
}
