/*
 * A BackgroundExecutor task built with the given id, delay and serial. When the executor runs it,
 * it calls the popup's inherited download() through TalkImagePopup_.invokeSuperDownload.
 */
package com.ixravex.melvora.popup;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs TalkImagePopup_'s download off the main thread.
 */
class TalkImageDownloadTask extends BackgroundExecutor.Task {

    private final TalkImagePopup_ popup;

    TalkImageDownloadTask(TalkImagePopup_ popup, String id, long delay, String serial) {
        super(id, delay, serial);
        this.popup = popup;
    }

    @Override
    public void execute() {
        TalkImagePopup_.invokeSuperDownload(popup);
    }
}
