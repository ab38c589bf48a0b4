/*
 * HiddenActionListener subclass whose run asks the CampaignManager singleton to update; the base
 * class shows the done toast after run returns.
 */
package com.ixravex.melvora;

import com.ixravex.melvora.util.CampaignManager;

/** HiddenActivity: fetches the lock-screen campaigns now. */
class GetCampaignClickListener extends HiddenActionListener {

    GetCampaignClickListener(HiddenActivity activity) {
        super(activity);
    }

    @Override
    void run() {
        CampaignManager.getInstance(activity.getApplicationContext()).update();
    }
}
