/*
 * Click handler that calls MainActivity2_'s openInformation; it holds only that activity
 * reference.
 */
package com.ixravex.melvora;

import android.view.View;

class InformationMenuClickListener implements View.OnClickListener {

    private final MainActivity2_ activity;

    InformationMenuClickListener(MainActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openInformation();
    }
}
