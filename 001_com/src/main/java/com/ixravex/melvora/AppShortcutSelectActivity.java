/*
 * Lets the user arrange the list of app shortcuts kept in the notibarAppSelected preference. The
 * stored JSON array is parsed into AppShortcutItem objects, which feed a drag-sortable list.
 * Dropping an item moves it in the adapter. The empty view and an action-bar add button open
 * AppShortcutAddPopup, and the list it returns replaces the adapter contents. After either change,
 * saveSelectedApps rewrites the preference in adapter order and broadcasts the same JSON, so the
 * stored order follows what is shown.
 */
package com.ixravex.melvora;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixravex.melvora.adapter.AppShortcutAdapter2;
import com.ixravex.melvora.data.AppShortcutItem;
import com.ixravex.melvora.popup.AppShortcutAddPopup;
import com.ixravex.melvora.util.AppPreferences;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.util.DrawableUtil;
import com.ixravex.melvora.view.OnDropListener;
import com.ixravex.melvora.view.TouchListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppShortcutSelectActivity extends BaseActivity implements View.OnClickListener, OnDropListener {

	private TouchListView shortcutList;
	private AppShortcutAdapter2 adapter;
	private TextView emptyView;
	private ImageView addButton;

	/**
	 * 설정 정보 읽어오기
	 * @return ArrayList<AppShortcutItem>
	 */
	private ArrayList loadSelectedApps() {
		// A JSONException stops parsing but keeps the entries read so far, so an entry missing any
		// of the four keys is dropped along with every entry after it. A value that does not parse
		// as a JSON array yields an empty list.
		ArrayList list = new ArrayList();
		String prefs = AppPreferences.getString(getApplicationContext(), "notibarAppSelected");
		try {
			JSONArray arr = new JSONArray(prefs);
			int length = arr.length();
			AppShortcutItem item;

			for(int i = 0; i < length; i++) {
				JSONObject obj = arr.getJSONObject(i);
				String appName = obj.getString("appName");
				String packageName = obj.getString("packageName");
				String activityName = obj.getString("activityName");
				String globalPackageName = obj.getString("globalPackageName");

				item = new AppShortcutItem(appName, packageName, globalPackageName, activityName);
				list.add(item);
			}
		} catch(JSONException e) {
		}
		return list;
	}

	/**
	 * 설정 정보 저장
	 * @param list ArrayList<AppShortcutItem>
	 */
	private void saveSelectedApps(ArrayList list) {
		JSONArray arr = new JSONArray();
		JSONObject obj;

		// An item whose fields cannot be put is left out rather than aborting the save.
		for(AppShortcutItem item : (ArrayList<AppShortcutItem>) list) {
			try {
				obj = new JSONObject();
				obj.put("appName", item.getAppName());
				obj.put("packageName", item.getPackageName());
				obj.put("globalPackageName", item.getGlobalPackageName());
				obj.put("activityName", item.getActivityName());
				arr.put(obj);
			} catch(JSONException e) {
			}
		}

		// Stored first, then broadcast as the same JSON string, so receivers get exactly what was
		// saved.
		AppPreferences.putString(getApplicationContext(), "notibarAppSelected", arr.toString());

		Intent intent = new Intent("com.ixravex.melvora.AppShortcutSelectActivity.APP_SHORTCUT_CHANGED");
		intent.putExtra("data", arr.toString());
		sendBroadcast(intent);
	}

	@Override
	public void onDrop(int from, int to) {
	    // The to index applies after removal: with A, B, C, from 0 and to 2, removing A leaves B,
	    // C, and inserting at 2 gives B, C, A.
	    AppShortcutItem item = (AppShortcutItem) adapter.getItem(from);
	    
	    adapter.remove(item);
	    adapter.insert(item, to);

	    // The whole adapter order is copied and saved, so the preference matches the new
	    // positions.
	    ArrayList list = new ArrayList();
	    int count = adapter.getCount();
	    for(int i = 0; i < count; i++) {
	    	list.add(adapter.getItem(i));
	    }
	    saveSelectedApps(list);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK (-1) from the add popup is handled; the returned changedData list
		// replaces the adapter contents wholesale and is then saved.
		if(requestCode == 1 && resultCode == -1) {
			Bundle bundle = data.getExtras();
			ArrayList<AppShortcutItem> list = (ArrayList<AppShortcutItem>) bundle.getSerializable("changedData");
			adapter.clear();
			for(int i = 0; i < list.size(); i++) {
				adapter.add(list.get(i));
			}

			adapter.notifyDataSetChanged();
			saveSelectedApps(list);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		// Both the empty view and the action-bar button, whose id is set to 1 in onCreate, open
		// the add popup.
		case R.id.emptyView:
		case 1:
			int count = adapter.getCount();
			ArrayList<String> list = new ArrayList<String>();

			for(int i = 0; i < count; i++) {
				// Each current item is sent as its package name joined directly to its activity
				// name.
				list.add(((AppShortcutItem) adapter.getItem(i)).getPackageName() +
					((AppShortcutItem) adapter.getItem(i)).getActivityName());
			}

			Intent i = new Intent(getApplicationContext(), AppShortcutAddPopup.class);
			i.putExtra("data", list);

			// Uses request code 1, which onActivityResult matches.
			startActivityForResult(i, 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_shortcut_select_layout2);

		setTitle(R.string.app_shortcut_settings);
		setHomeIcon(R.drawable.ic_appshortcut);
		setHomeButtonEnabled(true);

		shortcutList = (TouchListView) findViewById(R.id.listview);
		// The list view gets only a weak reference to this activity.
		shortcutList.setActivityRef(new WeakReference(this));

		emptyView = (TextView) findViewById(R.id.emptyView);
		emptyView.setOnClickListener(this);
		emptyView.setCompoundDrawables(null, DrawableUtil.getDrawable(getApplicationContext()), null, null);
		// The empty view replaces the list when the adapter has no items, and it is also
		// clickable.
		shortcutList.setEmptyView(emptyView);

		adapter = new AppShortcutAdapter2(getApplicationContext(), R.layout.app_shortcut_select_list_item, loadSelectedApps());
		shortcutList.setAdapter(adapter);
		shortcutList.setDropListener(this);

		int padding = DisplayUtil.dpToPx(getResources(), 10);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wrapContent(), wrapContent());
		addButton = new ImageView(getApplicationContext());
		addButton.setLayoutParams(params);
		// Id 1 must match the case in onClick.
		addButton.setId(1);
		addButton.setImageResource(R.drawable.ic_add_action);
		addButton.setBackgroundResource(R.drawable.button_pressed_light);
		addButton.setOnClickListener(this);
		addButton.setPadding(padding, padding, padding, padding);

		addActionBarIcon(addButton);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(adapter != null)
			adapter.release();
	}
}
