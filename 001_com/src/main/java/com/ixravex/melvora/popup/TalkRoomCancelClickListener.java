/*
 * A click on the cancel view closes TalkRoomInfoPopup_ with finish(). Any result the popup set
 * earlier is kept and returned.
 */
package com.ixravex.melvora.popup;

import android.view.View;

/**
 * TalkRoomInfoPopup_'s cancel view.
 */
class TalkRoomCancelClickListener implements View.OnClickListener {

    private final TalkRoomInfoPopup_ popup;

    TalkRoomCancelClickListener(TalkRoomInfoPopup_ popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.finish();
    }
}
