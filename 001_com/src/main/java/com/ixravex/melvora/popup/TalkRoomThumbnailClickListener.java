/*
 * A click on the thumbnail calls openConfig(), which starts the settings screen for the current
 * room with request code 1.
 */
package com.ixravex.melvora.popup;

import android.view.View;

/**
 * TalkRoomInfoPopup_'s thumbnail view.
 */
class TalkRoomThumbnailClickListener implements View.OnClickListener {

    private final TalkRoomInfoPopup_ popup;

    TalkRoomThumbnailClickListener(TalkRoomInfoPopup_ popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.openConfig();
    }
}
