package com.ixravex.melvora;

import android.view.View;

/**
 * The button of TalkRoomAddActivity_'s not-found view: back to the search field.
 */
class BackToSearchClickListener implements View.OnClickListener {

    private final TalkRoomAddActivity_ activity;

    BackToSearchClickListener(TalkRoomAddActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backToSearch();
    }
}
