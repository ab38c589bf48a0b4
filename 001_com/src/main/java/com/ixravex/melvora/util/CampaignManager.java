/*
 * Starts LockerCampaignService_ with its update action on each update call.
 */
package com.ixravex.melvora.util;

import android.content.Context;

import com.ixravex.melvora.service.LockerCampaignService_;

/** The older screens' name for refreshing the lock-screen campaigns (see LockerCampaignService). */
public final class CampaignManager {
    private final Context context;

    private CampaignManager(Context context) {
        this.context = context;
    }

    public static CampaignManager getInstance(Context context) {
        // The application context stops the held context from being tied to an activity; each call
        // builds a new instance.
        return new CampaignManager(context.getApplicationContext());
    }

    public void update() {
        LockerCampaignService_.intent(context).update().start();
    }
}
