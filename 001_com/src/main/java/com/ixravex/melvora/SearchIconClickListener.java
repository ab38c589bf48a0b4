package com.ixravex.melvora;

import android.view.View;

/**
 * TalkRoomAddActivity_'s search icon: searches for the typed name.
 */
class SearchIconClickListener implements View.OnClickListener {

    private final TalkRoomAddActivity_ activity;

    SearchIconClickListener(TalkRoomAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.search();
    }
}
