/*
 * Click handler that only calls YoutubeActivity2's switchMode with the value 2; it keeps the
 * activity and no other state.
 */
package com.ixravex.melvora;

import android.view.View;

/**
 * YoutubeActivity2's favourite icon: shows the saved videos.
 */
class FavoriteClickListener implements View.OnClickListener {

    private final YoutubeActivity2 activity;

    FavoriteClickListener(YoutubeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchMode(2);
    }
}
