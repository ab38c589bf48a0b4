package com.ixravex.melvora.view;

import android.content.Intent;
import android.view.View;

/**
 * A tap on a campaign shown in a lock-screen message view: the lock screen opens the campaign.
 */
class CampaignClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        v.getContext().sendBroadcast(new Intent("com.ixravex.melvora.LockScreen.CAMPAIGN_CLICK"));
    }
}
