/*
 * Calls BaseTalkRoomConfigActivity.background for the activity it holds; the clicked view is
 * ignored.
 */
package com.ixravex.melvora;

import android.view.View;

class BackgroundClickListener implements View.OnClickListener {

    private final BaseTalkRoomConfigActivity activity;

    BackgroundClickListener(BaseTalkRoomConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.background();
    }
}
