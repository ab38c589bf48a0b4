package com.ixravex.melvora.util;

import android.content.Context;

import com.ixravex.melvora.data.Campaign;

/** The older screens' name for keeping a campaign report (see CampaignReporter). */
public final class CampaignTracker {
    private CampaignTracker() {
    }

    public static void track(Context context, Campaign campaign, LoadCallback callback) {
        CampaignReporter.report(context, campaign, callback);
    }
}
