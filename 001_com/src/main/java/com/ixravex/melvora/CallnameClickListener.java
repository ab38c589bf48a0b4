/*
 * Click listener that forwards any click on its view to the talk-room config screen's callname
 * method; the clicked view itself is ignored.
 */
package com.ixravex.melvora;

import android.view.View;

class CallnameClickListener implements View.OnClickListener {

    private final BaseTalkRoomConfigActivity activity;

    CallnameClickListener(BaseTalkRoomConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callname();
    }
}
