/*
 * Passes a click on the message tab, with the clicked view unchanged, to SettingActivity2_'s own
 * onClick.
 */
package com.ixravex.melvora;

import android.view.View;

class MessageTabClickListener implements View.OnClickListener {

    private final SettingActivity2_ activity;

    MessageTabClickListener(SettingActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
