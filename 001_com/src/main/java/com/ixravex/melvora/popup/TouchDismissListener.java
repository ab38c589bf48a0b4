/*
 * Finishes TalkRoomInfoPopup when a touch on the attached view ends.
 */
package com.ixravex.melvora.popup;

import android.view.MotionEvent;
import android.view.View;

/**
 * Closes TalkRoomInfoPopup when a touch outside its views ends.
 */
class TouchDismissListener implements View.OnTouchListener {

    private final TalkRoomInfoPopup popup;

    TouchDismissListener(TalkRoomInfoPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            popup.finish();
        }
        // Consuming ACTION_DOWN is what makes the later ACTION_UP of the same gesture reach this
        // listener.
        return true;
    }
}
