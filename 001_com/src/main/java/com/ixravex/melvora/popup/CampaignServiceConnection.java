/*
 * Connects the popup DownloadCampaignActivity to CampaignService. On connect it unwraps the binder
 * into the activity's campaignService field and sets isBound; on disconnect it clears both, so the
 * activity reads these two fields to learn whether the service can be called.
 */
package com.ixravex.melvora.popup;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixravex.melvora.service.CampaignBinder;

/**
 * Hands the bound CampaignService to the popup DownloadCampaignActivity and keeps its bound flag.
 */
class CampaignServiceConnection implements ServiceConnection {

    private final DownloadCampaignActivity activity;

    CampaignServiceConnection(DownloadCampaignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast holds only when the bound service returns a CampaignBinder; any other binder
        // throws ClassCastException here.
        activity.campaignService = ((CampaignBinder) service).getService();
        activity.isBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.campaignService = null;
        activity.isBound = false;
    }
}
