/*
 * A click on the room name calls openConfig(), which opens the room's settings for a result, the
 * same as the thumbnail and status message.
 */
package com.ixravex.melvora.popup;

import android.view.View;

/**
 * TalkRoomInfoPopup_'s name view.
 */
class TalkRoomNameClickListener implements View.OnClickListener {

    private final TalkRoomInfoPopup_ popup;

    TalkRoomNameClickListener(TalkRoomInfoPopup_ popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.openConfig();
    }
}
