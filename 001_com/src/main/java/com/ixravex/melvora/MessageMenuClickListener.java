/*
 * Every click, whatever view it comes from, opens MainActivity2_'s settings on tab 1, the message
 * tab in openSettings.
 */
package com.ixravex.melvora;

import android.view.View;

class MessageMenuClickListener implements View.OnClickListener {

    private final MainActivity2_ activity;

    MessageMenuClickListener(MainActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSettings(1);
    }
}
