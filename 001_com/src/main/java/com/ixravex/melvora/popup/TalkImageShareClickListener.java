/*
 * Forwards a click on the share button to the popup's share(), regardless of which view was
 * clicked.
 */
package com.ixravex.melvora.popup;

import android.view.View;

/**
 * TalkImagePopup_'s share button.
 */
class TalkImageShareClickListener implements View.OnClickListener {

    private final TalkImagePopup_ popup;

    TalkImageShareClickListener(TalkImagePopup_ popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.share();
    }
}
