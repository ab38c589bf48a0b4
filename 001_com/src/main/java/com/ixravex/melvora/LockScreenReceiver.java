/*
 * Routes broadcasts to the LockScreen it was built with: the campaign-click action opens the
 * campaign CampaignReporter has kept for the context, and any other action reloads the lock view's
 * items. Which actions arrive depends on the filter it is registered with.
 */
package com.ixravex.melvora;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixravex.melvora.data.Campaign;
import com.ixravex.melvora.util.CampaignReporter;

/**
 * LockScreen's updates: new messages reload the lock view's items; a campaign click opens the
 * kept campaign.
 */
class LockScreenReceiver extends BroadcastReceiver {
    private final LockScreen lockScreen;

    LockScreenReceiver(LockScreen lockScreen) {
        this.lockScreen = lockScreen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing from the constant side means a null action does not throw; a null action falls
        // to the reload branch.
        if ("com.ixravex.melvora.LockScreen.CAMPAIGN_CLICK".equals(intent.getAction())) {
            Campaign campaign = CampaignReporter.getCampaign(context);
            // If no campaign is kept, the click does nothing.
            if (campaign != null) lockScreen.openCampaign(campaign);
        } else if (lockScreen.lockView != null) {
            // The lock view may not exist yet, so items reload only when it is set.
            lockScreen.lockView.loadItems();
        }
    }
}
