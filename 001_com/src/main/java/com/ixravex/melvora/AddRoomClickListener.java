/*
 * Forwards any click on the view it is attached to to the activity's addRoom, whichever view was
 * clicked.
 */
package com.ixravex.melvora;

import android.view.View;

/**
 * TalkRoomActivity2_'s add button.
 */
class AddRoomClickListener implements View.OnClickListener {

    private final TalkRoomActivity2_ activity;

    AddRoomClickListener(TalkRoomActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addRoom();
    }
}
