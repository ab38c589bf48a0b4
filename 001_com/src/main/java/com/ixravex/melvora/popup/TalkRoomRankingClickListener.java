/*
 * A click on the ranking view calls openRanking(), which starts the user ranking screen with the
 * current room. No result comes back.
 */
package com.ixravex.melvora.popup;

import android.view.View;

/**
 * TalkRoomInfoPopup_'s ranking view.
 */
class TalkRoomRankingClickListener implements View.OnClickListener {

    private final TalkRoomInfoPopup_ popup;

    TalkRoomRankingClickListener(TalkRoomInfoPopup_ popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.openRanking();
    }
}
