/*
 * Hands each click on the view it is set on to the room config activity's statusMessage method.
 */
package com.ixravex.melvora;

import android.view.View;

class StatusMessageClickListener implements View.OnClickListener {

    private final BaseTalkRoomConfigActivity activity;

    StatusMessageClickListener(BaseTalkRoomConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.statusMessage();
    }
}
