/*
 * Passes the long-pressed row's position to TalkRoomActivity2_.deleteRoom, and the row view and id
 * are not used.
 */
package com.ixravex.melvora;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long-pressed room of TalkRoomActivity2_ asks to be deleted.
 */
class RoomItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private final TalkRoomActivity2_ activity;

    RoomItemLongClickListener(TalkRoomActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.deleteRoom(position);
        // Returning true consumes the long press, so no item click, and no room opening, follows
        // it.
        return true;
    }
}
