/*
 * Click listener that calls confirm on the white-list description screen, whichever view was
 * clicked.
 */
package com.ixravex.melvora;

import android.view.View;

class DesConfirmClickListener implements View.OnClickListener {

    private final WhiteListDesActivity_ activity;

    DesConfirmClickListener(WhiteListDesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirm();
    }
}
