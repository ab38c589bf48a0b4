/*
 * Forwards a click on the download button to the popup's download(), regardless of which view was
 * clicked.
 */
package com.ixravex.melvora.popup;

import android.view.View;

/**
 * TalkImagePopup_'s download button.
 */
class TalkImageDownloadClickListener implements View.OnClickListener {

    private final TalkImagePopup_ popup;

    TalkImageDownloadClickListener(TalkImagePopup_ popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.download();
    }
}
