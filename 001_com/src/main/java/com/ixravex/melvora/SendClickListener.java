/*
 * Hands each click on the view it is set on to the talk activity's send method.
 */
package com.ixravex.melvora;

import android.view.View;

class SendClickListener implements View.OnClickListener {

    private final BaseTalkActivity activity;

    SendClickListener(BaseTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.send();
    }
}
