/*
 * Popup menu of five lock-screen actions built from parallel title and icon arrays. It never opens
 * the chosen screen itself. A tap returns RESULT_OK with an Intent aimed at the matching activity,
 * then finishes; back returns RESULT_CANCELED. Entry and both exits use the popup animations, and
 * analytics tracks the screen between onStart and onStop.
 */
package com.ixravex.melvora.popup;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.ixravex.melvora.MainActivity;
import com.ixravex.melvora.NaverArticleActivity;
import com.ixravex.melvora.R;
import com.ixravex.melvora.ScheduleActivity;
import com.ixravex.melvora.YouTubeActivity;
import com.ixravex.melvora.adapter.KeywordAdapter;
import com.ixravex.melvora.model.Keyword;
import com.ixravex.melvora.util.ViewUtil;

import java.util.ArrayList;

public class LockScreenConfigActivity extends Activity implements OnItemClickListener{

	/**
	 * Index i of menuTitles pairs with index i of menuIcons and with case i in onItemClick, so all
	 * three must change together. For example, position 1 is the schedule title, the schedule icon
	 * and ScheduleActivity.
	 */
	private static final int[] menuTitles = new int[]{R.string.action_settings, R.string.schedule, R.string.youtube, R.string.article, R.string.screen_effect};
	private static final int[] menuIcons = new int[]{R.drawable.option_bt, R.drawable.schedule_bt, R.drawable.youtube_bt, R.drawable.news_bt, R.drawable.screeneffect_bt};

	private ListView listView;
	private KeywordAdapter adapter;

	private void setupList() {
		Resources res = getResources();
		ArrayList<Keyword> listItemList = new ArrayList<Keyword>();
		
		// The bound comes from menuTitles, so menuIcons must be at least as long.
		for (int i = 0, j = menuTitles.length; i < j; i++) {
			listItemList.add(new Keyword(res.getString(menuTitles[i]), menuIcons[i]));
		}
		
		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(this);

		// Built from the application context and the row layout, and released in onDestroy.
		adapter = new KeywordAdapter(getApplicationContext(), R.layout.screen_config_item, listItemList);
		listView.setAdapter(adapter);
	}

	@Override
	public void onBackPressed() {
		// The caller gets RESULT_CANCELED with no data.
		setResult(Activity.RESULT_CANCELED);
		finish();
		overridePendingTransition(0, R.anim.select_popup_exit_anim);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.screen_config_layout);
		
		overridePendingTransition(R.anim.select_popup_enter_anim, 0);

		setupList();
	}

	@Override
	public void onDestroy() {

		if (adapter != null)
			adapter.release();

		// Views are recycled after the adapter is released and before the base teardown.
		ViewUtil.recycleViews(getWindow().getDecorView());
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position outside 0 to 4 leaves intent null, so RESULT_OK is returned with no data.
		Intent intent = null;
		switch (position) {
		case 0:
			intent = new Intent(LockScreenConfigActivity.this, MainActivity.class);
			break;
		case 1: // Schedule Activity
			intent = new Intent(LockScreenConfigActivity.this, ScheduleActivity.class);
			break;
		case 2: // YouTube Activity
			intent = new Intent(LockScreenConfigActivity.this, YouTubeActivity.class);
			break;
		case 3: // Naver Activity
			intent = new Intent(LockScreenConfigActivity.this, NaverArticleActivity.class);
			break;
		case 4:
			intent = new Intent(LockScreenConfigActivity.this, ScreenEffectActivity.class);
			break;
		}
		setResult(Activity.RESULT_OK, intent);
		finish();
		overridePendingTransition(0, R.anim.select_popup_exit_anim);
	}
	
	@Override
	public void onStart() {
		super.onStart();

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
