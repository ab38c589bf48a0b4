/*
 * Holds only the activity and passes every tap on its view to
 * BaseTalkRoomConfigActivity.profileImage.
 */
package com.ixravex.melvora;

import android.view.View;

class ProfileImageClickListener implements View.OnClickListener {

    private final BaseTalkRoomConfigActivity activity;

    ProfileImageClickListener(BaseTalkRoomConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.profileImage();
    }
}
