package com.ixravex.melvora.popup;

import java.io.File;

/**
 * Shows on the main thread what TalkImagePopup_ was asked to show.
 */
class TalkImageFileRunnable implements Runnable {

    private final TalkImagePopup_ popup;
    private final File file;

    TalkImageFileRunnable(TalkImagePopup_ popup, File file) {
        this.popup = popup;
        this.file = file;
    }

    @Override
    public void run() {
        TalkImagePopup_.invokeSuperShowImageFile(popup, file);
    }
}
