/*
 * ServiceConnection made for exactly one of three screens: the constructor used decides which
 * field is non-null. Each callback checks lockScreen first, then lockScreen2, and otherwise falls
 * back to the download screen. On connect it unwraps the CampaignBinder, stores the service on
 * that screen and sets its bound flag. On disconnect it clears both the service and the flag.
 */
package com.ixravex.melvora;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixravex.melvora.service.CampaignBinder;
import com.ixravex.melvora.service.CampaignService;

/**
 * Hands the bound CampaignService to the screen that bound it and keeps its bound flag. The
 * lock screens then pass on the campaign that was picked while the service was not yet bound.
 */
public class CampaignServiceConnection implements ServiceConnection {
    private DownloadCampaignActivity downloadActivity;
    private LockScreen lockScreen;
    private LockScreen2 lockScreen2;

    public CampaignServiceConnection(DownloadCampaignActivity activity) {
        this.downloadActivity = activity;
    }

    public CampaignServiceConnection(LockScreen activity) {
        this.lockScreen = activity;
    }

    public CampaignServiceConnection(LockScreen2 activity) {
        this.lockScreen2 = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder must be a CampaignBinder; any other binder type would throw
        // ClassCastException here.
        CampaignService campaignService = ((CampaignBinder) service).getService();
        if (lockScreen != null) {
            lockScreen.campaignService = campaignService;
            lockScreen.campaignBound = true;
            // A campaign picked before binding finished waits on the screen until now; when none
            // was picked, only the service and the flag are set.
            if (lockScreen.selectedCampaign != null) {
                campaignService.setCampaign(lockScreen.selectedCampaign);
                // Only type "1" campaigns also get a download requested, keyed by the campaign id.
                // getType must not return null, or equals throws.
                if (lockScreen.selectedCampaign.getType().equals("1")) campaignService.requestDownload(lockScreen.selectedCampaign.getId());
            }
        } else if (lockScreen2 != null) {
            lockScreen2.campaignService = campaignService;
            lockScreen2.serviceBound = true;
            if (lockScreen2.campaign != null) {
                campaignService.setCampaign(lockScreen2.campaign);
                // For LockScreen2 the download request is keyed by getTarget rather than by the
                // id.
                if (lockScreen2.campaign.getType().equals("1")) campaignService.requestDownload(lockScreen2.campaign.getTarget());
            }
        } else {
            downloadActivity.campaign = campaignService;
            downloadActivity.bound = true;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (lockScreen != null) {
            lockScreen.campaignService = null;
            lockScreen.campaignBound = false;
        } else if (lockScreen2 != null) {
            lockScreen2.campaignService = null;
            lockScreen2.serviceBound = false;
        } else {
            downloadActivity.campaign = null;
            downloadActivity.bound = false;
        }
    }
}
