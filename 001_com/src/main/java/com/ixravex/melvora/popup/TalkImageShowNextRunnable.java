package com.ixravex.melvora.popup;

/**
 * Shows on the main thread what TalkImagePopup_ was asked to show.
 */
class TalkImageShowNextRunnable implements Runnable {

    private final TalkImagePopup_ popup;

    TalkImageShowNextRunnable(TalkImagePopup_ popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        TalkImagePopup_.invokeSuperShowNext(popup);
    }
}
