package com.ixravex.melvora;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixravex.melvora.service.CampaignBinder;

/**
 * Hands the bound CampaignService to the screen that bound it and keeps its bound flag.
 */
public class CampaignServiceConnection implements ServiceConnection {
    private final DownloadCampaignActivity downloadActivity;

    public CampaignServiceConnection(DownloadCampaignActivity activity) {
        this.downloadActivity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        downloadActivity.campaign = ((CampaignBinder) service).getService();
        downloadActivity.bound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        downloadActivity.campaign = null;
        downloadActivity.bound = false;
    }
}
