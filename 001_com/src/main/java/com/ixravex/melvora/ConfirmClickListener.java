/*
 * Click listener that calls confirm on the white-list screen, whichever view was clicked.
 */
package com.ixravex.melvora;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    private final WhiteListActivity_ activity;

    ConfirmClickListener(WhiteListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirm();
    }
}
