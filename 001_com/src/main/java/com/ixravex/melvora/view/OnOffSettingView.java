/*
 * A settings row whose switch mirrors a boolean in the private "melvoraKSG" preferences. setting()
 * binds the row to a key and shows the stored value (or the default), and from then on each toggle
 * writes the new state under that key. The change listener is attached only in setting(), so
 * toggles before that call are not saved.
 */
package com.ixravex.melvora.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.ixravex.melvora.util.DisplayUtil;

/** A settings row with a switch that keeps its state in a "melvoraKSG" preference. */
public class OnOffSettingView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
    private final TextView titleView;
    private final Switch onOff;
    private String prefKey;

    public OnOffSettingView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DisplayUtil.dpToPx(getResources(), 16);
        setPadding(padding, 0, padding, 0);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        titleView.setTextColor(0xFF333333);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        onOff = new Switch(context);
        addView(onOff);
    }

    public void setting(String title, String prefKey, boolean defaultValue) {
        this.prefKey = prefKey;
        titleView.setText(title);
        // Detaching the listener first keeps the setChecked below from writing the value it just
        // read back to the preferences.
        onOff.setOnCheckedChangeListener(null);
        onOff.setChecked(prefs().getBoolean(prefKey, defaultValue));
        onOff.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // apply() saves in the background, so this returns without waiting for the write.
        prefs().edit().putBoolean(prefKey, isChecked).apply();
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE);
    }
}
