/*
 * Click listener that calls openSettings(2) on the main screen, whichever view was clicked.
 */
package com.ixravex.melvora;

import android.view.View;

class ConfigMenuClickListener implements View.OnClickListener {

    private final MainActivity2_ activity;

    ConfigMenuClickListener(MainActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSettings(2);
    }
}
