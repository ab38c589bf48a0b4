/*
 * Passes a campaign download request from an incoming intent to CampaignService. The activity
 * binds the service on creation. When a new intent arrives and the service is set, the cc_id query
 * parameter of its data URI goes to requestDownload and the activity finishes; otherwise it binds
 * again.
 */
package com.ixravex.melvora;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import com.ixravex.melvora.service.CampaignService;

public class DownloadCampaignActivity extends BaseActivity2 {

	CampaignService campaign;
	boolean bound = false;

	private ServiceConnection connection = new CampaignServiceConnection(this) ;

	public void bindCampaignService() {
		bindService(new Intent(this, CampaignService.class), connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		bindCampaignService();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinds only while bound is set, so the connection is released at most once.
		if(bound) {
			unbindService(connection);
			bound = false;
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(campaign != null) {
			Uri uri = intent.getData();
			campaign.requestDownload(uri.getQueryParameter("cc_id"));
			finish();
		} else {
			bindCampaignService();
		}
	}
}
