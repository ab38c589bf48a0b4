/*
 * A click on the status message calls openConfig(). If the settings screen returns a saved room,
 * it replaces the room shown.
 */
package com.ixravex.melvora.popup;

import android.view.View;

/**
 * TalkRoomInfoPopup_'s status message view.
 */
class TalkRoomStatusMessageClickListener implements View.OnClickListener {

    private final TalkRoomInfoPopup_ popup;

    TalkRoomStatusMessageClickListener(TalkRoomInfoPopup_ popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.openConfig();
    }
}
