/*
 * A click on whatever view it is attached to calls the room config activity's theme method.
 */
package com.ixravex.melvora;

import android.view.View;

class ThemeClickListener implements View.OnClickListener {

    private final BaseTalkRoomConfigActivity activity;

    ThemeClickListener(BaseTalkRoomConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.theme();
    }
}
