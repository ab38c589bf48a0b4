package com.ixravex.melvora.popup;

/**
 * Shows on the main thread what TalkImagePopup_ was asked to show.
 */
class TalkImageShowPreviousRunnable implements Runnable {

    private final TalkImagePopup_ popup;

    TalkImageShowPreviousRunnable(TalkImagePopup_ popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        TalkImagePopup_.invokeSuperShowPrevious(popup);
    }
}
