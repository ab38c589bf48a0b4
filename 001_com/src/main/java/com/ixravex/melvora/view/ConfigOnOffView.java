package com.ixravex.melvora.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Settings row (title, description, text, on/off switch) bound by ConfigOnOffView_; the row itself
 * is ConfigOnOffBase's.
 */
public class ConfigOnOffView extends ConfigOnOffBase {

    public ConfigOnOffView(Context context) {
        super(context);
    }

    public ConfigOnOffView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
