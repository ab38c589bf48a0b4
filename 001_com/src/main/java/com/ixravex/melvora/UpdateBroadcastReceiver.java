package com.ixravex.melvora;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixravex.melvora.data.Campaign;

/**
 * LockScreen2's updates: new messages are asked for with a progress dialog; a campaign click
 * opens the layout's campaign.
 */
class UpdateBroadcastReceiver extends BroadcastReceiver {
    private final LockScreen2 lockScreen;

    UpdateBroadcastReceiver(LockScreen2 lockScreen) {
        this.lockScreen = lockScreen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.ixravex.melvora.LockScreen.CAMPAIGN_CLICK".equals(intent.getAction())) {
            Campaign campaign = lockScreen.lockScreenLayout.getCampaign();
            if (campaign != null) lockScreen.openCampaign(campaign);
        } else {
            lockScreen.showUpdateProgress();
        }
    }
}
