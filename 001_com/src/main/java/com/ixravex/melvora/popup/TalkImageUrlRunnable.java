package com.ixravex.melvora.popup;

/**
 * Shows on the main thread what TalkImagePopup_ was asked to show.
 */
class TalkImageUrlRunnable implements Runnable {

    private final TalkImagePopup_ popup;
    private final String url;

    TalkImageUrlRunnable(TalkImagePopup_ popup, String url) {
        this.popup = popup;
        this.url = url;
    }

    @Override
    public void run() {
        TalkImagePopup_.invokeSuperShowImageUrl(popup, url);
    }
}
