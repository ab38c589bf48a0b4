/*
 * Holds only the activity and passes every tap on its view to MainActivity2_.openProfile.
 */
package com.ixravex.melvora;

import android.view.View;

class ProfileMenuClickListener implements View.OnClickListener {

    private final MainActivity2_ activity;

    ProfileMenuClickListener(MainActivity2_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openProfile();
    }
}
