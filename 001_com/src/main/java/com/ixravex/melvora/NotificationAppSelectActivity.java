/*
 * Lets the user order and choose the apps shown as notification bar shortcuts. The list is kept in
 * the "melvoraKSG" preferences under "notibarAppSelected" as a JSON array. loadSelectedApps reads
 * it into AppInfo objects for the adapter, and saveSelectedApps writes the adapter's order back
 * and broadcasts a change action. A drag in TouchListView calls onDrop, which reorders the adapter
 * and saves. The plus button opens NotificationAppAddActivity with the current entries and the
 * maxCount extra, and its result replaces the whole list.
 */
package com.ixravex.melvora;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.analytics.tracking.android.EasyTracker;
import com.ixravex.melvora.adapter.AppSelectAdapter;
import com.ixravex.melvora.model.AppInfo;
import com.ixravex.melvora.icon.CustomMessageIcon;
import com.ixravex.melvora.popup.NotificationAppAddActivity;
import com.ixravex.melvora.util.ViewUtil;
import com.ixravex.melvora.view.DropListener;
import com.ixravex.melvora.view.TouchListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationAppSelectActivity extends ListActivity implements View.OnClickListener, DropListener {
	private TouchListView listView;
	private AppSelectAdapter appAdapter;
	private LinearLayout emptyView;
	private CustomMessageIcon addButton;

	protected void initViews() {
		addButton = (CustomMessageIcon) findViewById(R.id.plus);
		addButton.setOnClickListener(this);

		listView = (TouchListView) getListView();
		emptyView = (LinearLayout) findViewById(R.id.listEmptyView);
		listView.setEmptyView(emptyView);
		listView.setDropListener(this);

		appAdapter = new AppSelectAdapter(getApplicationContext(), R.layout.notification_app_select_list_item,
				loadSelectedApps());
		listView.setAdapter(appAdapter);

		ImageLoader.getInstance().displayImage("drawable://2130837504", (ImageView) findViewById(R.id.emptyAdd));
	}

	@Override
	public void onDrop(int oldIndex, int newIndex) {
		// Remove then insert moves the item: for [A, B, C] and a drop from 0 to 2, removal leaves
		// [B, C] and insertion at 2 gives [B, C, A].
		AppInfo ai = (AppInfo) appAdapter.getItem(oldIndex);
		appAdapter.remove(ai);
		appAdapter.insert(ai, newIndex);
		// Saves the adapter's full order after the move, not just the moved item.
		ArrayList<AppInfo> appSelectedList = new ArrayList<AppInfo>();
		int count = appAdapter.getCount();
		for (int i = 0; i < count; i++) {
			appSelectedList.add((AppInfo) appAdapter.getItem(i));
		}
		saveSelectedApps(appSelectedList);
	}

	/**
	 * Each entry stores four fields; an entry whose put throws JSONException is left out. The new
	 * array replaces the stored string as a whole.
	 */
	protected void saveSelectedApps(ArrayList appSelectedList) {
		JSONArray jarray = new JSONArray();
		for (AppInfo ai : ((ArrayList<AppInfo>) appSelectedList)) {
			try {
				JSONObject json = new JSONObject();
				json.put("appName", ai.getAppName());
				json.put("packageName", ai.getPackageName());
				json.put("globalPackageName", ai.getGlobalPackageName());
				json.put("activityName", ai.getActivityName());
				jarray.put(json);
			} catch (JSONException e) {
			}
		}
		SharedPreferences pref = getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("notibarAppSelected", jarray.toString());
		editor.apply();
		// Sent after the preference write, so any listener that reads the preferences then gets
		// the new list.
		sendBroadcast(new Intent("com.ixravex.melvora.popup.NotificationAppAddActivity.NOTI_APP_CHANGED"));
	}

	/**
	 * A missing key reads as "[]", giving an empty list. The first malformed entry ends parsing,
	 * and only the entries before it are returned.
	 */
	protected ArrayList loadSelectedApps() {
		ArrayList<AppInfo> result = new ArrayList<AppInfo>();
		SharedPreferences pref = getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE);
		String jsonStr = pref.getString("notibarAppSelected", "[]");
		try {
			JSONArray array = new JSONArray(jsonStr);
			int length = array.length();
			for (int i = 0; i < length; i++) {
				JSONObject obj = array.getJSONObject(i);
				String appName = obj.getString("appName");
				String packageName = obj.getString("packageName");
				String activityName = obj.getString("activityName");
				String globalPackageName = obj.getString("globalPackageName");
				result.add(new AppInfo(appName, packageName, globalPackageName, activityName));
			}
		} catch (JSONException e) {
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the one used to open the add screen; a cancelled result keeps the
		// current list.
		if ((requestCode == 1) && (resultCode == RESULT_OK)) {
			if (appAdapter != null) {
				// The old adapter is released before it is replaced.
				appAdapter.release();
			}
			// The add screen returns the complete new selection, which is shown and saved as it
			// comes.
			ArrayList changedData = (ArrayList) data.getExtras().getSerializable("changedData");
			appAdapter = new AppSelectAdapter(getApplicationContext(), R.layout.notification_app_select_list_item,
					changedData);
			listView.setAdapter(appAdapter);

			saveSelectedApps(changedData);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.plus:
			int i = appAdapter.getCount();
			ArrayList<String> packageNames = new ArrayList<String>();
			// Each key is the package name followed directly by the activity name, with no
			// separator.
			for (int j = 0; j < i; j++) {
				packageNames.add(((AppInfo) appAdapter.getItem(j)).getPackageName()
						+ ((AppInfo) appAdapter.getItem(j)).getActivityName());
			}
			Intent intent = new Intent(getApplicationContext(), NotificationAppAddActivity.class);
			intent.putExtra("data", packageNames);
			// Passes on the maxCount extra this activity was started with.
			intent.putExtra("maxCount", getIntent().getExtras().getInt("maxCount"));
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notification_app_select_layout);

		initViews();
	}

	@Override
	protected void onDestroy() {
		if (appAdapter != null) {
			appAdapter.release();
		}
		ViewUtil.releaseViews(getWindow().getDecorView());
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
