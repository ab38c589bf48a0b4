/*
 * A settings row whose four child views are assigned by a subclass after inflation. The
 * constructor that takes attributes only reads the configTitle, configDes and configText strings
 * into fields, and onViewsBound applies them once the views exist. The setters write straight to
 * those views, so they must be called only after binding.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravex.melvora.R;

/**
 * Settings row of the older screens: title, description, a value text and an arrow. A generated
 * subclass binds the views from R.layout.config_view.
 */
public class ClockSettingView extends RelativeLayout {

    TextView titleView;
    TextView desView;
    TextView textView;
    ImageView arrowView;

    /**
     * Built in code, this row reads no attributes, so onViewsBound applies nothing.
     */
    public ClockSettingView(Context context) {
        super(context);
    }

    private String titleAttr, desAttr, textAttr;

    public ClockSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConfigView);
        titleAttr = typedArray.getString(R.styleable.ConfigView_configTitle);
        desAttr = typedArray.getString(R.styleable.ConfigView_configDes);
        textAttr = typedArray.getString(R.styleable.ConfigView_configText);
        // The array can be recycled straight away because the three strings are already copied
        // into fields.
        typedArray.recycle();
    }

    /**
     * Applies the configTitle, configDes and configText attributes of the layout.
     */
    void onViewsBound() {
        if (!TextUtils.isEmpty(titleAttr)) {
            setTitle(titleAttr);
        }
        if (!TextUtils.isEmpty(desAttr)) {
            setDes(desAttr);
        }
        if (!TextUtils.isEmpty(textAttr)) {
            setText(textAttr);
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * The description is made visible only when text is set, so a row without one keeps the
     * visibility the layout gives it.
     */
    public void setDes(CharSequence des) {
        desView.setVisibility(View.VISIBLE);
        desView.setText(des);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setArrowVisibility(int visibility) {
        arrowView.setVisibility(visibility);
    }
}
