/*
 * Shows a grid of community pictures, filled by a load task started once in onCreate, and lets a
 * tapped picture be downloaded into the picture directory, but only once its thumbnail is cached.
 * The button below the grid does one of two things. In first-launch setup it skips ahead to
 * NicknameActivity. Otherwise it opens the community page for the saved idol, trying the installed
 * community package first, then an explicit component in that package, then any app that can view
 * the URL. The isFirstLaunch flag, read from the intent, also changes what back does.
 */
package com.ixravex.melvora.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.ixravex.melvora.R;
import com.ixravex.melvora.adapter.PictureAdapter;
import com.ixravex.melvora.model.AlbumFileItem;
import com.ixravex.melvora.util.AppUtils;
import com.ixravex.melvora.util.DirectoryUtil;
import com.ixravex.melvora.util.FileNameUtil;
import com.ixravex.melvora.util.ViewUtil;

import java.io.File;

public class CommunityImageActivity extends Activity implements OnItemClickListener, OnClickListener{
	
	private CommunityImageLoadTask loadTask;
	int pageCount = 0;
	int pageIndex = 0;
	
	GridView gridView;
	PictureAdapter adapter;
	Button moreButton;
	ProgressBar progressBar;
	
	/**
	 * Read from the intent's "isFirstLaunch" extra in onCreate. When true, the button is
	 * relabelled as a skip action, and both back and the button carry the setup flow on to
	 * NicknameActivity instead of ending it.
	 */
	boolean isFirstLaunch;
	
	private void initViews(){
		gridView = (GridView)findViewById(R.id.grid);
		gridView.setOnItemClickListener(this);
		
		moreButton = (Button)findViewById(R.id.more);
		moreButton.setOnClickListener(this);
		
		progressBar = (ProgressBar)findViewById(R.id.pbar);
		
		if(isFirstLaunch){
			moreButton.setText(R.string.skip_content);
		}
	}
	
	private void downloadPicture(AlbumFileItem item){
		// Set before the request starts, so that onItemClick ignores further taps on this item
		// while the flag stays set.
		item.setDownloading(true);
		
		// The file name comes from FileNameUtil. The file and item are handed with the response to
		// PictureDownloadHandler.
		File file = new File(DirectoryUtil.getPictureDirectory(), FileNameUtil.createFileName(0));
		AsyncHttpClient downloader = new AsyncHttpClient();
		downloader.get(item.getUrl(), new PictureDownloadHandler(this, file, item));
	}
	
	@Override
	public void onBackPressed() {
		// Overriding the transition right after finish plays the popup exit animation instead of
		// the default one. On first launch the flow then continues to the nickname screen with the
		// flag passed on.
		finish();
		overridePendingTransition(0, R.anim.select_popup_exit_anim);
		
		if(isFirstLaunch){
			Intent intent = new Intent(CommunityImageActivity.this, NicknameActivity.class);
			intent.putExtra("isFirstLaunch", true);
			startActivity(intent);
		}
	}
	
	@Override
	public void onClick(View v) {
		if(isFirstLaunch){
			finish();
			overridePendingTransition(0, R.anim.select_popup_exit_anim);
			
			Intent intent = new Intent(CommunityImageActivity.this, NicknameActivity.class);
			intent.putExtra("isFirstLaunch", true);
			startActivity(intent);
		}
		
		else{
			// idolId is empty until MemberSelectActivity saves a choice. Empty selects the general
			// community URL; otherwise the id fills the search URL format string.
			String idolId = getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE).getString("idolId", "");
	
			// With the package installed, the VIEW intent is pinned to it. If nothing there
			// resolves it, an explicit component is tried with a "type" extra of 2 and the idol
			// id. A toast appears only if that also fails, either not found or refused.
			if(AppUtils.isPackageInstalled(getApplicationContext(), "com.ixravex.mydolcommunity")){
				try{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setPackage("com.ixravex.mydolcommunity");
					if(idolId.length()==0){
						intent.setData(Uri.parse(getString(R.string.community_url)));
					}
					else{
						intent.setData(Uri.parse(String.format(getString(R.string.community_search_url), idolId)));
					}
					startActivity(intent);
				}
				catch(ActivityNotFoundException e){
					ComponentName componentName = new ComponentName("com.ixravex.mydolcommunity", "com.ixravex.mydolcommunity.CommunityActivity");
					Intent intent = new Intent();
					intent.setComponent(componentName);
					intent.putExtra("type", 2);
					intent.putExtra("idolId", idolId);
					try{
						startActivity(intent);
					}
					catch(ActivityNotFoundException | SecurityException ex){
						Toast.makeText(getApplicationContext(), R.string.no_available_app, Toast.LENGTH_SHORT).show();
					}
				}
			}
			
			else{
				// Without that package, any app able to view the URL is used, and a toast covers
				// the case where none exists.
				try{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					if(idolId.length()==0){
						intent.setData(Uri.parse(getString(R.string.community_url)));
					}
					else{
						intent.setData(Uri.parse(String.format(getString(R.string.community_search_url), idolId)));
					}
					startActivity(intent);
				}
				catch(ActivityNotFoundException e){
					Toast.makeText(getApplicationContext(), R.string.no_available_app, Toast.LENGTH_SHORT).show();
				}
			}
			
			// The event is sent after every attempt in this branch, whether or not an activity was
			// started.
			EasyTracker easyTracker = EasyTracker.getInstance(this);
			easyTracker.send(MapBuilder
					.createEvent("Community", "buttonClick", "fromPictureConfig", null)
					.build());
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.community_image_layout);
		
		// Read before initViews, which relabels the button from it.
		isFirstLaunch = getIntent().getBooleanExtra("isFirstLaunch", false);
		
		initViews();
		
		overridePendingTransition(R.anim.select_popup_enter_anim, 0);
		
		// The task is given this activity.
		loadTask = new CommunityImageLoadTask(CommunityImageActivity.this);
		loadTask.execute();
	}
	
	@Override
	public void onDestroy() {
		// The null check covers an adapter that was never set. Views are recycled and a collection
		// is requested before the base teardown.
		if(adapter!=null) adapter.release();
		ViewUtil.recycleViews(getWindow().getDecorView());
		System.gc();
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AlbumFileItem item = (AlbumFileItem)adapter.getItem(position);
		// The picture can only be downloaded once its preview has been loaded
		if(adapter.getCachedImage(item.getThumbnailUrl())==null){
			Toast.makeText(getApplicationContext(), R.string.picture_loading, Toast.LENGTH_SHORT).show();
		}

		else if(!item.isDownloading()){
			// Items already marked downloading are ignored, so repeated taps start at most one
			// download while the flag is set.
			downloadPicture(item);
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// Paired with activityStop in onStop, so analytics sees the screen only while it is
		// started.
		EasyTracker easyTracker = EasyTracker.getInstance(this);
		easyTracker.activityStart(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		EasyTracker easyTracker = EasyTracker.getInstance(this);
		easyTracker.activityStop(this);
	}
}
