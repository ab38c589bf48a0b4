/*
 * Hidden-menu action that writes zero to the "campaignCountOnLockscreen" integer preference
 * through IntPrefs, using the application context.
 */
package com.ixravex.melvora;

import com.ixravex.melvora.util.IntPrefs;

/** HiddenActivity: starts the lock-screen campaign count again. */
class CampaignInitClickListener extends HiddenActionListener {

    CampaignInitClickListener(HiddenActivity activity) {
        super(activity);
    }

    @Override
    void run() {
        IntPrefs.putInt(activity.getApplicationContext(), "campaignCountOnLockscreen", 0);
    }
}
