package com.ixravex.melvora.view;

import android.content.Context;
import android.widget.TextView;

/**
 * Title line under a settings menu item's icon.
 */
public class ConfigTitleView extends TextView {

    public ConfigTitleView(Context context) {
        super(context);
    }
}
