/*
 * Passes a click on the notice menu item to the activity's openNotice, which opens the notice
 * screen.
 */
package com.ixravex.melvora;

import android.view.View;

class NoticeMenuClickListener implements View.OnClickListener {

    private final MainActivity2_ activity;

    NoticeMenuClickListener(MainActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openNotice();
    }
}
