/*
 * Click listener that passes the clicked view on to SettingActivity2_'s own onClick, which then
 * handles it with that view.
 */
package com.ixravex.melvora;

import android.view.View;

class ConfigTabClickListener implements View.OnClickListener {

    private final SettingActivity2_ activity;

    ConfigTabClickListener(SettingActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
