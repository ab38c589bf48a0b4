/*
 * Holds an explicit intent aimed at TalkRoomInfoPopup_, built from the given context when the
 * builder is created.
 */
package com.ixravex.melvora.popup;

import android.content.Context;
import android.content.Intent;

/**
 * Makes the intent that opens TalkRoomInfoPopup_.
 */
public class TalkRoomInfoPopupBuilder {

    private final Intent intent;

    public TalkRoomInfoPopupBuilder(Context context) {
        intent = new Intent(context, TalkRoomInfoPopup_.class);
    }
}
