/*
 * Forwards a click to BaseTalkRoomConfigActivity's language; the listener keeps only a reference
 * to that activity.
 */
package com.ixravex.melvora;

import android.view.View;

class LanguageClickListener implements View.OnClickListener {

    private final BaseTalkRoomConfigActivity activity;

    LanguageClickListener(BaseTalkRoomConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.language();
    }
}
