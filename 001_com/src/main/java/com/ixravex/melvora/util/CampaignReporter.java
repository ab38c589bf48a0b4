package com.ixravex.melvora.util;

import android.content.Context;

import com.ixravex.melvora.data.Campaign;

/**
 * Keeps the report of a lock-screen campaign (or, with no campaign, of the install) for the
 * next upload: the campaign id and the time go to the preferences.
 */
public class CampaignReporter {

    public static void report(Context context, Campaign campaign, LoadCallback callback) {
        AppPreferences.putString(context, "campaignReportId", campaign == null ? "" : campaign.getId());
        AppPreferences.putString(context, "campaignReportTime", String.valueOf(System.currentTimeMillis()));
        if (callback != null) {
            callback.onLoaded(true);
        }
    }
}
