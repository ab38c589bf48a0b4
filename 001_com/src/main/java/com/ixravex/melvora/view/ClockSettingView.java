package com.ixravex.melvora.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Settings row of the older screens: title, description, a value text and an arrow. A generated
 * subclass binds the views from R.layout.config_view.
 */
public class ClockSettingView extends RelativeLayout {

    TextView titleView;
    TextView desView;
    TextView textView;
    ImageView arrowView;

    public ClockSettingView(Context context) {
        super(context);
    }

    public ClockSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void onViewsBound() {
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setDes(CharSequence des) {
        desView.setVisibility(View.VISIBLE);
        desView.setText(des);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setArrowVisibility(int visibility) {
        arrowView.setVisibility(visibility);
    }
}
