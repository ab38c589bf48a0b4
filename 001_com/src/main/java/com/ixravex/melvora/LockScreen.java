/*
 * Runs a full-screen lock screen activity around a LockScreenView and works with two bound
 * services. When the "useMelvoraPassword" preference is set, requestLock asks ScreenService to
 * suspend its lock while this screen is started and to show it when the screen is left. The
 * service is bound on demand the first time it is missing. Campaign clicks go through
 * openCampaign, which may bind CampaignService and opens the campaign url. startActivity, finish
 * and dismiss each send a lock request first and then post the real action with a delay, 450ms
 * when a password lock is involved, so the request always comes before the action.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.ixravex.melvora.model.AppInfo;
import com.ixravex.melvora.data.Campaign;
import com.ixravex.melvora.popup.LockScreenConfigActivity;
import com.ixravex.melvora.service.CampaignService;
import com.ixravex.melvora.service.LockScreenListener;
import com.ixravex.melvora.service.ScreenService;
import com.ixravex.melvora.util.CampaignTracker;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.LocaleUtil;
import com.ixravex.melvora.util.ViewUtil;
import com.ixravex.melvora.view.FinishListener;
import com.ixravex.melvora.view.LockScreenView;

import java.lang.reflect.Method;

public class LockScreen extends Activity implements LockScreenListener, FinishListener {
	
	/**
	 * This field is static, so every LockScreen instance shares one service reference. requestLock
	 * binds the service only while this is null.
	 */
	static ScreenService screenService;
	/**
	 * Holds the hashCode of the most recently created instance, set in onCreate. Only that
	 * instance sends the show request in onStop.
	 */
	private static int lockId = 0;
	
	CampaignService campaignService;
	boolean campaignBound = false;
	Campaign selectedCampaign;
	private ServiceConnection campaignConnection = new CampaignServiceConnection(this);

	boolean screenBound = false;
	private ServiceConnection screenConnection = new ScreenServiceConnection(this);
	boolean forceLock = false;
	
	boolean suspended = false;
	
	/**
	 * The config menu sets this to false. The next show request in requestLock is then skipped
	 * once and the flag is reset to true.
	 */
	boolean lockEnabled = true;
	boolean forceUnlock = false;
	
	LockScreenView lockView;
	
	LockScreenCleaner cleaner;
	
	SharedPreferences preferences;
	
	public BroadcastReceiver updateReceiver = new LockScreenReceiver(this);
	
	// asks the window manager through reflection to deliver the home key to this activity
	private void requestHomeKey() {
		// Looks up the window service binder, wraps it with the first nested class of
		// IWindowManager if that class is its Stub, and calls requestSystemKeyEvent for
		// KEYCODE_HOME with this component. Any exception is swallowed, so on platforms without
		// these hidden methods the call just does nothing.
		try {
			Class<?> smClass = Class.forName("android.os.ServiceManager");
			Method getServiceMethod = smClass.getMethod("getService", String.class);
			Object serviceObject = getServiceMethod.invoke(smClass, new String("window"));

			Class<?> iwmClass = Class.forName("android.view.IWindowManager");   
			Method measuringMethod = iwmClass.getMethod("requestSystemKeyEvent", int.class, ComponentName.class, boolean.class);
			Class<?>[] innerClasses = iwmClass.getClasses();
			if (innerClasses.length > 0) {
				Class<?> c = innerClasses[0];
				if (c.getName().equals("android.view.IWindowManager$Stub")) {
					Method asInterfaceMethod = c.getMethod("asInterface", IBinder.class);
					Object iwm = asInterfaceMethod.invoke(c, serviceObject);
					measuringMethod.invoke(iwmClass.cast(iwm), KeyEvent.KEYCODE_HOME, getComponentName(), true);
				}
			}
		} catch (final Exception e) {
		}
	}
	
	public void setupView() {
		
		lockView = new LockScreenView(getApplicationContext());
		lockView.initViews();
		lockView.loadItems();
		lockView.setOnFinishListener(this);
		
		setContentView(lockView);
		
		try {
			IntentFilter filter = new IntentFilter("com.ixravex.melvora.LockScreen.UPDATE_MENT_ON_LOCKSCREEN");
			filter.addAction("com.ixravex.melvora.LockScreen.CAMPAIGN_CLICK");
			registerReceiver(updateReceiver, filter);
		} catch(Exception e) {}
		
		// preferences is assigned here, and requestLock, startActivity, finish and dismiss all
		// read it. So setupView must run in onCreate before onStart calls requestLock.
		preferences = getSharedPreferences("melvoraKSG", 0);
	}
	
	@Override
	public void onMenuSelected(int id) {
		switch(id) {
		case 0:
			dismiss();
			break;
		case 1:
			lockEnabled = false;
			startActivityForResult(new Intent(this, LockScreenConfigActivity.class), 1);
			break;
		case 2:
			int width = DisplayUtil.getScreenWidth(getApplicationContext());
			int size = DisplayUtil.dpToPx(getResources(),60);
			// width / size is integer division, so Math.floor changes nothing. One slot is
			// subtracted and the result is capped at 5. For example, at width 480 and density 1.5,
			// size = 90 and 480/90 = 5, giving 4. At width 1080 and density 3, 1080/180 = 6,
			// giving 5.
			int maxCount = (int)Math.floor(width / size) - 1;
			if(maxCount > 5) maxCount = 5;
			
			Intent i = new Intent(this, NotificationAppSelectActivity.class);
			i.putExtra("maxCount", maxCount);
			startActivity(i);
			break;
		case 3:
			finish();
			break;
		}
		
		// ids 10 to 20 stand for the apps shown on the lock screen
		if(id >= 10 && id <= 20) {
			int index = id - 10;
			AppInfo appInfo = lockView.getLockApp(index);
			ComponentName name = new ComponentName(appInfo.getPackageName(), appInfo.getClassName());
			Intent intent = new Intent();
			intent.setComponent(name);
			intent.putExtra("startWithFinish", true);
			startActivity(intent);
		}
	}

	public void openCampaign(Campaign campaign) {
		selectedCampaign = campaign;
		
		// Type "77" only opens the store page, with no service call or tracking. Any other type is
		// handed to CampaignService if it is bound, and type "1" also requests a download. If the
		// service is not bound yet, it is only bound here, and the campaign stays in
		// selectedCampaign.
		if(campaign.getType().equals("77")) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.ixravex.melvora"));
			startActivity(intent);
		} else {
			if(campaignService != null) {
				campaignService.setCampaign(campaign);
				if(campaign.getType().equals("1")) campaignService.requestDownload(campaign.getId());
			} else {
				Intent intent = new Intent(this, CampaignService.class);
				bindService(intent, campaignConnection, BIND_AUTO_CREATE);
			}
			
			StringBuilder url = new StringBuilder(campaign.getUrl());
			// Only type "0" urls get a language parameter: ko maps to "ko", zh maps to "ch", and
			// anything else maps to "en". It is appended with "&", so the url must already carry a
			// query string.
			if(campaign.getType().equals("0")) {
				String lang = LocaleUtil.getLanguage(getApplicationContext());
				
				if (lang.startsWith("ko")) {
		            url.append("&lang=ko");
		        } else if (lang.startsWith("zh")) {
		        	url.append("&lang=ch");
		        } else {
		        	url.append("&lang=en");
		        }
			}

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
		    intent.setData(Uri.parse(url.toString()));
		    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			
			CampaignTracker.track(getApplicationContext(), campaign, null);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 comes from the config menu. The intent returned on success is itself
		// started, through the delayed startActivity.
		if(requestCode == 1 && resultCode == RESULT_OK && data != null) {
			startActivity(data);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
        SharedPreferences shared = getSharedPreferences("melvoraKSG", MODE_PRIVATE);
        // With "SystemLockOn" set, the screen only shows over the keyguard. Otherwise it also
        // dismisses the keyguard.
        if(shared.getBoolean("SystemLockOn", false)) getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        else getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		
		setupView();
		requestHomeKey();
		
	    overridePendingTransition(R.anim.select_popup_enter_anim, R.anim.select_popup_exit_anim);
	    
	    lockId = hashCode();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		try {
			unregisterReceiver(updateReceiver);
		} catch(Exception e) {}
		
		if(campaignBound) {
			unbindService(campaignConnection);
			campaignBound = false;
		}
		
		if(screenBound) {
			unbindService(screenConnection);
			screenBound = false;
		}

		if(cleaner != null) cleaner.release();
		if(lockView != null) lockView.release();
		
		ViewUtil.recycle(getWindow().getDecorView());
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Starting this screen asks the service to suspend its lock with force false.
		requestLock(true, false);
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Only the latest instance sends the non-forced show request when it stops. This keeps an
		// older instance that stops later from showing the lock again.
		if(hashCode() == lockId) requestLock(false, false);
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	/**
	 * Back is consumed and does nothing, so this screen can only be left through its own actions.
	 */
	@Override
	public void onBackPressed() {
	}
	
	@Override
	public void onUserLeaveHint() {
		super.onUserLeaveHint();
		// When the user leaves, for example with the home key, a forced show is requested.
		requestLock(false, true);
	}
	
	/**
	 * This does nothing unless "useMelvoraPassword" is set. The requested state is stored in
	 * forceLock and forceUnlock before anything else. If the service is not bound, it is only
	 * bound and no lock call is made.
	 */
	public void requestLock(boolean suspend, boolean force) {
		if(preferences.getBoolean("useMelvoraPassword", false)) {
			forceLock = suspend;
			forceUnlock = force;
			
			if(screenService != null) {
				if(suspend) {
					screenService.suspendLock(force);
				} else if(!this.suspended){
					// A show request is skipped while suspended is true.
					if(lockEnabled) screenService.showLock(this, lockView.getCurrentImage(), force);
					else lockEnabled = true;
						
				}
			} else {
				Intent intent = new Intent(this, ScreenService.class);
				bindService(intent, screenConnection, BIND_AUTO_CREATE);
			}
		}
	}
	
	@Override
	public void startActivity(Intent intent) {
		if(lockEnabled) requestLock(false, true);
		long delay = 10;
		// The request above and the posted launch run in that order. The launch waits 450ms only
		// when a password lock is on, the screen is not suspended and lockEnabled is true, and
		// 10ms otherwise. The Handler is created on the calling thread's looper.
		if(preferences.getBoolean("useMelvoraPassword", false) && !suspended && lockEnabled) delay = 450;
		
		new Handler().postDelayed(new StartActivityRunnable(this,intent), delay);
	}
	
	@Override
	public void finish() {
		// Unlike startActivity and dismiss, finish sends the lock request even when lockEnabled is
		// false. Its delay also ignores lockEnabled.
		requestLock(false, true);
		
		long delay = 10;
		if(preferences.getBoolean("useMelvoraPassword", false) && !suspended) delay = 450;
		new Handler().postDelayed(new FinishRunnable(this), delay);
	}
	
	public void dismiss() {
		if(lockEnabled) requestLock(false, true);
		
		long delay = 10;
		if(preferences.getBoolean("useMelvoraPassword", false) && !suspended && lockEnabled) delay = 450;
		
		new Handler().postDelayed(new DismissRunnable(this), delay);

		// Each dismiss sends a "Community" buttonClick event to analytics, whatever the lock
		// state.
		EasyTracker.getInstance(this).send(MapBuilder.createEvent("Community", "buttonClick", "fromLockScreen", null).build());
	}
}
