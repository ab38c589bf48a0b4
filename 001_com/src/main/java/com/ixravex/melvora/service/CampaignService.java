/*
 * Bound service that holds one Campaign, set by a client through the binder returned from onBind.
 * requestDownload checks, in order, that a campaign is set, that the id matches, that no download
 * is running and whether it is already downloaded. It shows a toast and stops at the first
 * failure. Otherwise, if the network check passes, it posts a DelayedDownloadTask.
 */
package com.ixravex.melvora.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.ixravex.melvora.R;
import com.ixravex.melvora.data.Campaign;
import com.ixravex.melvora.util.NetworkErrorHelper;

public class CampaignService extends Service {
	private final IBinder binder = new CampaignBinder(this);
	
	Campaign campaign;
	boolean downloading = false;
	
	public void setCampaign(Campaign campaign) {
		this.campaign = campaign;
	}
	
	public void requestDownload(String campaignId) {
		if(campaign == null) {
			Toast.makeText(getApplicationContext(), R.string.wrong_approach, Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(!campaign.getId().equals(campaignId)) {
			Toast.makeText(getApplicationContext(), R.string.retry_message, Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(downloading) {
			Toast.makeText(getApplicationContext(), R.string.already_downloading, Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(campaign.isDownloaded()) {		// 이미 다운로드 받음
			// An already downloaded campaign of any type other than "0" gets no toast and no
			// action.
			if(campaign.getType().equals("0")) {
				Toast.makeText(getApplicationContext(), R.string.already_downloaded, Toast.LENGTH_SHORT).show();
			}
		} else {
			if(NetworkErrorHelper.checkNetwork(getApplicationContext(), true)) {
				boolean immediate = campaign.getType().equals("0") ? true : false;
				
				// A Handler made this way uses the looper of the calling thread, so
				// requestDownload must run on a thread that has one.
				Handler handler = new Handler();
				if(immediate) {
					handler.postDelayed(new DelayedDownloadTask(this), 0);
				} else {		// 3초 지연
					handler.postDelayed(new DelayedDownloadTask(this), 3 * 1000);
				}
			}
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
