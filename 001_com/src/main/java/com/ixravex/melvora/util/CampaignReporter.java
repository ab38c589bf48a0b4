package com.ixravex.melvora.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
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

    /**
     * The campaign the older lock screens show, kept as JSON under "lockScreenCampaign"; none
     * (null) when nothing is kept or it does not read.
     */
    public static Campaign getCampaign(Context context) {
        String json = AppPreferences.getString(context, "lockScreenCampaign");
        if (json == null || json.length() == 0) return null;
        try {
            return new Gson().fromJson(json, Campaign.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
