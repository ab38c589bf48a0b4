/*
 * A settings row with a title, optional description, side text and an on/off switch whose state
 * can be mirrored into a boolean preference. The constructor only reads layout attributes. The
 * child views and prefUtil are filled in by the subclass after inflation, and then init() copies
 * the attributes onto the views. Toggling the switch reaches onoff(), which saves to the
 * preference key if one is set and then notifies the listener.
 */
package com.ixravex.melvora.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.widget.OnOffSwitch;
import com.ixravex.melvora.util.PrefUtil;

public class ConfigOnOffView extends RelativeLayout {

    TextView title;

    TextView des;

    OnOffSwitch onoff;

    TextView text;

    PrefUtil prefUtil;

    private String titleAttr, desAttr, textAttr;

    private String pref;

    private OnOffListener onOffListener;

    public interface OnOffListener {
        void onOff(boolean on);
    }

    public ConfigOnOffView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indices 3, 1 and 2 of the ConfigView styleable are taken as title, description and text,
        // the same mapping ConfigView uses.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ConfigView, 0, 0);
        try {
            titleAttr = typedArray.getString(3);
            desAttr = typedArray.getString(1);
            textAttr = typedArray.getString(2);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * No attributes are read here, so the three strings stay null and init() sets nothing.
     */
    public ConfigOnOffView(Context context) {
        super(context);
    }

    public void setOn(boolean on) {
        onoff.setForceChecked(on);
    }

    /**
     * Needs prefUtil and the switch to exist, so call it only after inflation. The stored value is
     * pushed onto the switch at once.
     */
    public void setPref(String pref) {
        this.pref = pref;
        setOn(prefUtil.getBoolean(pref));
    }

    public void setOnOffListener(OnOffListener onOffListener) {
        this.onOffListener = onOffListener;
    }

    /**
     * Must run after the views are bound. A null or empty attribute leaves the layout's default
     * text.
     */
    void init() {
        Optional.ofNullable(titleAttr)
                .filterNot(TextUtils::isEmpty)
                .ifPresent(this::setTitle);

        Optional.ofNullable(desAttr)
                .filterNot(TextUtils::isEmpty)
                .ifPresent(this::setDes);

        Optional.ofNullable(textAttr)
                .filterNot(TextUtils::isEmpty)
                .ifPresent(this::setText);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        onoff.setEnabled(enabled);
    }

    public void setTitle(CharSequence charSequence) {
        title.setText(charSequence);
    }

    /**
     * Shows the description and drops the title's CENTER_VERTICAL rule, so the title is no longer
     * centred in the row.
     */
    public void setDes(CharSequence charSequence) {
        des.setVisibility(VISIBLE);
        des.setText(charSequence);

        ((RelativeLayout.LayoutParams) title.getLayoutParams()).removeRule(CENTER_VERTICAL);
    }

    public void setText(CharSequence charSequence) {
        text.setText(charSequence);
    }

    /**
     * The preference is written first and the listener called second. With a null or empty key
     * nothing is saved, but the listener still fires.
     */
    void onoff(boolean on) {
        Optional.ofNullable(pref)
                .filterNot(TextUtils::isEmpty)
                .ifPresent(p -> prefUtil.setBoolean(p, on));

        Optional.ofNullable(onOffListener)
                .ifPresent(l -> l.onOff(on));
    }

}
