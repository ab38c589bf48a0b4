/*
 * Passes the tapped row's adapter position to TalkRoomActivity2_.openRoom. The row view and id are
 * not used.
 */
package com.ixravex.melvora;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped room of TalkRoomActivity2_ opens its talk.
 */
class RoomItemClickListener implements AdapterView.OnItemClickListener {

    private final TalkRoomActivity2_ activity;

    RoomItemClickListener(TalkRoomActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the position goes on, so it must index the same data the list's adapter shows.
        activity.openRoom(position);
    }
}
