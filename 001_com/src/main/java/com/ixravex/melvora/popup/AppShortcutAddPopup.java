/*
 * Lets the user pick app shortcuts from a grid and returns the adapter's changed data when
 * confirmed. The number of selected items is capped by a count derived from the screen width.
 * onCreate builds the popup, computes maxCount and starts AppListLoadTask. An item click toggles
 * that item's selected flag, and undoes the toggle when the cap is exceeded. Confirm returns
 * RESULT_OK with "changedData" only if at least one toggle was accepted; otherwise it returns
 * RESULT_CANCELED.
 */
package com.ixravex.melvora.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.ixravex.melvora.R;
import com.ixravex.melvora.adapter.AppShortcutAdapter;
import com.ixravex.melvora.data.AppShortcutItem;
import com.ixravex.melvora.util.DisplayUtil;

public class AppShortcutAddPopup extends BasePopupActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	GridView gridView;
	AppShortcutAdapter adapter;
	
	/**
	 * Upper bound on selected items; when it comes out as zero or below, every new selection is
	 * undone.
	 */
	private int maxCount = 0;
	
	private boolean changed = false;
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.confirm :
			if (changed) {
				Intent intent = new Intent();
				intent.putExtra("changedData", adapter.getChangedData());
				setResult(RESULT_OK, intent);
			} else {
				setResult(RESULT_CANCELED);
			}
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.app_shortcut_add_title);
		setPopupContent(R.layout.app_shortcut_add_popup);
		
		setButtonText(R.string.app_shortcut_add_complete);
		setOnButtonClickListener(this);
		
		gridView = (GridView) findViewById(R.id.grid);
		gridView.setOnItemClickListener(this);
		
		// number of 60dp items that fit in the screen width, minus one
		maxCount = (int) Math.floor(DisplayUtil.getScreenWidth(getApplicationContext())
				/ DisplayUtil.dpToPx(getResources(), 60)) - 1;
		// For example, a 1080 px wide screen where 60dp is 180 px gives 6 slots, minus one is 5;
		// wider screens are still capped at 5.
		maxCount = maxCount > 5 ? 5 : maxCount;
		new AppListLoadTask(this).execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Nothing in onCreate assigns adapter, so it is null-checked before release.
		if (adapter != null) {
			adapter.release();
		}
	}
	
	@Override
	public void onItemClick(AdapterView a, View v, int p, long i) {
		((AppShortcutItem) adapter.getItem(p)).selected = !((AppShortcutItem) adapter.getItem(p)).selected;
		
		// The toggle is applied before the count, so the count includes it; if the cap is
		// exceeded, the toast names maxCount, the flag is flipped back and changed is left as it
		// was.
		if (adapter.getSelectedCount() > maxCount) {
			String aas = getString(R.string.app_add_max_count);
			Toast.makeText(getApplicationContext(), String.format(aas, String.valueOf(maxCount)), Toast.LENGTH_SHORT).show();
			((AppShortcutItem) adapter.getItem(p)).selected = !((AppShortcutItem) adapter.getItem(p)).selected;
		} else {
			adapter.notifyDataSetChanged();
			changed = true;
		}
	}
}
