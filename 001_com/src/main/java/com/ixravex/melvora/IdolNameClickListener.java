/*
 * Forwards a click to BaseTalkRoomConfigActivity's idolName; the listener keeps only a reference
 * to that activity.
 */
package com.ixravex.melvora;

import android.view.View;

class IdolNameClickListener implements View.OnClickListener {

    private final BaseTalkRoomConfigActivity activity;

    IdolNameClickListener(BaseTalkRoomConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.idolName();
    }
}
