/*
 * Hosts the app's main screen: a MainMenuView as the content and a SideMenuView inside a
 * SlidingMenu attached to the activity. onCreate first checks two preference flags and starts the
 * member or nickname popup until each step is done. Only when both are done, and "lockScreenOn" is
 * set, does it start ScreenService. Menu picks from either view come back through onMenuSelected.
 * Back and the menu key call the sliding menu's c() to decide between its b() and a() or an exit
 * dialog. onDestroy unregisters the config receiver and releases and recycles the views.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;

import com.google.analytics.tracking.android.EasyTracker;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ixravex.melvora.listener.MenuListener;
import com.ixravex.melvora.popup.ChoiceDialogBuilder;
import com.ixravex.melvora.popup.MemberSelectActivity;
import com.ixravex.melvora.popup.NicknameActivity;
import com.ixravex.melvora.service.ScreenService;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.ViewUtil;
import com.ixravex.melvora.view.ActivityStarter;
import com.ixravex.melvora.view.MainMenuView;
import com.ixravex.melvora.view.SideMenuView;

public class MainActivity extends Activity implements MenuListener, ActivityStarter{
	
	MainMenuView menuView;
	private SlidingMenu slidingMenu;
	private SideMenuView sideMenuView;
	
	MainCleaner cleaner;
	
	private BroadcastReceiver configReceiver = new ConfigReceiver(this);
	
	@Override
	public void onMenuSelected(int id) {
		// A negative id only calls a() on the sliding menu. Any other id selects that page in the
		// main view and then calls b().
		if(id < 0) slidingMenu.a();
		else {
			menuView.selectMenu(id);
			slidingMenu.b();
		}
	}
	
	@Override
	public void onStartActivityRequest(Intent intent) {
		if(intent != null) startActivity(intent);
	}
	
	public void setupMenu(boolean isEnabledSlidingMenu) {
		menuView = new MainMenuView(getApplicationContext());
		menuView.init();
		menuView.setOnMenuListener(this);
		menuView.setStartActivityOnMainCallback(this);
		if(getIntent().getExtras() != null) {
			// The page comes from the "menuIndex" extra and falls back to 0 when the extra is
			// absent.
			menuView.selectMenu(getIntent().getExtras().getInt("menuIndex",0));
		} else {
			menuView.selectMenu(0);
		}
			
		this.setContentView(menuView);
		
		slidingMenu  = new SlidingMenu(getApplicationContext());
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.setBehindScrollScale(0.4f);
		
		// The shadow runs from transparent to black, and alpha 128 draws it at about half
		// strength.
		GradientDrawable shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] {0x00000000, 0xff000000});
		shadowDrawable.setAlpha(128);
		
		slidingMenu.setShadowDrawable(shadowDrawable);
		slidingMenu.setShadowWidth(DisplayUtil.dpToPx(getResources(),7));
		// The behind offset is a fifth of the screen width, for example 216px on a 1080px screen.
		slidingMenu.setBehindOffset(DisplayUtil.getScreenWidth(getApplicationContext()) / 5);
		slidingMenu.setFadeDegree(0.5f);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setTouchmodeMarginThreshold(DisplayUtil.dpToPx(getResources(),30));
		slidingMenu.setOnOpenListener(new MenuOpenListener(this));
		slidingMenu.setOnCloseListener(new MenuCloseListener(this));
		
		sideMenuView = new SideMenuView(getApplicationContext());
		sideMenuView.init();
		sideMenuView.setOnMenuListener(this);
		slidingMenu.setMenu(sideMenuView);
		
		if(isEnabledSlidingMenu) slidingMenu.a();
		
		IntentFilter filter = new IntentFilter("com.ixravex.melvora.ConfigActivity.FAIL_TO_START_CONFIG");
		filter.addAction("com.ixravex.melvora.ConfigActivity.SUCCESS_TO_START_CONFIG");
		// This registration is undone in onDestroy, which unregisters the receiver
		// unconditionally. So setupMenu must have run before the activity is destroyed.
		registerReceiver(configReceiver, filter);
	}
	
	@Override
	public void onBackPressed() {
		// The exit dialog shows when there is no sliding menu or c() returns false. Otherwise only
		// b() is called.
		if(slidingMenu == null || !slidingMenu.c()) {
			// dialog
			new ChoiceDialogBuilder(this)
			.setTitle(R.string.app_name)
			.setTitleColor(getResources().getColor(R.color.main_color))
			.setLineColor(getResources().getColor(R.color.main_color))
			.setMessage(R.string.dialog_message)
			.setNegativeButton(getResources().getString(R.string.cancel),null)
			.setPositiveButton(getResources().getString(R.string.confirm),new ExitClickListener(this))
			.show();
		} else slidingMenu.b();
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// the side menu is opened on a first launch
		boolean enableSlidingMenu = true;
		
		SharedPreferences pref = getSharedPreferences("melvoraKSG", 0);
		// The flags are checked in order: member selection first, then "userSelectcomplete",
		// spelled as the key is stored. Each popup is started before setupMenu runs, so this
		// activity is built underneath it.
		if(!pref.getBoolean("memberSelectComplete", false)) {
			Intent i = new Intent(this, MemberSelectActivity.class);
			i.putExtra("isFirstLaunch", true);
			startActivity(i);
		} else if(!pref.getBoolean("userSelectcomplete", false)) {
			Intent i = new Intent(this, NicknameActivity.class);
			i.putExtra("isFirstLaunch", true);
			startActivity(i);
		} else {
			if(pref.getBoolean("lockScreenOn", false)) {
				Intent i = new Intent(getApplicationContext(),ScreenService.class);
				startService(i);
			}

			// enableSlidingMenu stays true unless both setup steps are complete, and in that case
			// setupMenu calls a().
			enableSlidingMenu = false;
		}
		
		setupMenu(enableSlidingMenu);
		
		GCMIntentService.registerIfNeeded(getApplicationContext());
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if(slidingMenu != null) {
			if(slidingMenu.c()) slidingMenu.b();
			else slidingMenu.a();
		}
		// Returning false means no options menu appears. The menu key is used only to call b() or
		// a() based on c().
		return false;
	}
	
	@Override
	protected void onDestroy() {
		if(cleaner != null) cleaner.release();
		
		unregisterReceiver(configReceiver);
		
		if(menuView != null) {
			menuView.release();
			ViewUtil.recycle(menuView);
		}
		
		if(sideMenuView != null) {
			sideMenuView.release();
			ViewUtil.recycle(sideMenuView);
		}
		
		if(slidingMenu != null) {
			ViewUtil.recycle(slidingMenu);
		}
		
		ViewUtil.recycle(getWindow().getDecorView());
		
		// An explicit collection is requested after every view is released and recycled, and
		// super.onDestroy runs last.
		System.gc();
		
		super.onDestroy();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
