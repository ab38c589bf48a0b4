package com.ixravex.melvora.popup;

import android.net.Uri;

/**
 * Shows on the main thread what TalkImagePopup_ was asked to show.
 */
class TalkImageUriRunnable implements Runnable {

    private final TalkImagePopup_ popup;
    private final Uri uri;

    TalkImageUriRunnable(TalkImagePopup_ popup, Uri uri) {
        this.popup = popup;
        this.uri = uri;
    }

    @Override
    public void run() {
        TalkImagePopup_.invokeSuperShowImageUri(popup, uri);
    }
}
