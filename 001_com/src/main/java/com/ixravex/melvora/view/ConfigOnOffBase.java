package com.ixravex.melvora.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravex.melvora.internal.widget.OnOffSwitch;
import com.ixravex.melvora.util.PreferenceStore;

/**
 * Settings row of the older screens: title, description, text and an on/off switch. A generated
 * subclass binds the views (R.layout.config_onoff_view) and the preferences. With a pref key set,
 * the switch shows that boolean preference and writes it back on every change.
 */
public class ConfigOnOffBase extends RelativeLayout {

    public interface OnOffListener {
        void onChanged(boolean isOn);
    }

    TextView titleView;
    TextView desView;
    TextView textView;
    OnOffSwitch onOffSwitch;
    PreferenceStore sessionManager;

    private String pref;
    private OnOffListener onOffListener;

    public ConfigOnOffBase(Context context) {
        super(context);
    }

    public ConfigOnOffBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void onViewsBound() {
    }

    public void setPref(String pref) {
        this.pref = pref;
        setOn(sessionManager.getBoolean(pref));
    }

    public void setOn(boolean on) {
        onOffSwitch.setForceChecked(on);
    }

    public void setOnOffListener(OnOffListener onOffListener) {
        this.onOffListener = onOffListener;
    }

    void onSwitchChanged(boolean isOn) {
        if (!TextUtils.isEmpty(pref)) {
            sessionManager.putBoolean(pref, isOn);
        }
        if (onOffListener != null) {
            onOffListener.onChanged(isOn);
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setDes(CharSequence des) {
        desView.setVisibility(View.VISIBLE);
        desView.setText(des);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
