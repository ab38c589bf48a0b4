/*
 * A BackgroundExecutor task built with the given id, delay and serial. When the executor runs it,
 * it calls the popup's inherited share() through TalkImagePopup_.invokeSuperShare.
 */
package com.ixravex.melvora.popup;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs TalkImagePopup_'s share off the main thread.
 */
class TalkImageShareTask extends BackgroundExecutor.Task {

    private final TalkImagePopup_ popup;

    TalkImageShareTask(TalkImagePopup_ popup, String id, long delay, String serial) {
        super(id, delay, serial);
        this.popup = popup;
    }

    @Override
    public void execute() {
        TalkImagePopup_.invokeSuperShare(popup);
    }
}
