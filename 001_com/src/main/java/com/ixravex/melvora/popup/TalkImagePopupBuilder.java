/*
 * Holds an explicit intent aimed at TalkImagePopup_, built from the given context when the builder
 * is created.
 */
package com.ixravex.melvora.popup;

import android.content.Context;
import android.content.Intent;

/**
 * Makes the intent that opens TalkImagePopup_.
 */
public class TalkImagePopupBuilder {

    private final Intent intent;

    public TalkImagePopupBuilder(Context context) {
        intent = new Intent(context, TalkImagePopup_.class);
    }
}
