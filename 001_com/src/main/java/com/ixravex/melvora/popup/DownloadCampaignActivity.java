/*
 * Windowless activity that binds CampaignService when created. When a new intent arrives, it asks
 * the service to download the campaign named by the data URI's "cc_id" query parameter and then
 * finishes.
 */
package com.ixravex.melvora.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.Window;

import com.ixravex.melvora.service.CampaignService;

public class DownloadCampaignActivity extends Activity{

	boolean isBound = false;
	CampaignService campaignService;
	
	private ServiceConnection connection = new CampaignServiceConnection(this);
	
	public void bindCampaignService(){
		Intent intent = new Intent(this, CampaignService.class);
		bindService(intent, connection, Context.BIND_AUTO_CREATE);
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
		
		// Unbinding only when bound avoids the exception unbindService throws for a connection
		// that is not registered.
		if(isBound){
			unbindService(connection);
			isBound = false;
		}
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Without a connected service, no download is requested for this intent; binding is tried
		// again and the activity stays open.
		if(campaignService != null){
			campaignService.requestDownload(intent.getData().getQueryParameter("cc_id"));
			finish();
		} else {
			bindCampaignService();
		}
	}
}
