/*
 * Every click, whatever view it comes from, opens MainActivity2_'s settings on tab 0, the lock
 * screen tab in openSettings.
 */
package com.ixravex.melvora;

import android.view.View;

class LockscreenMenuClickListener implements View.OnClickListener {

    private final MainActivity2_ activity;

    LockscreenMenuClickListener(MainActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSettings(0);
    }
}
