/*
 * Lists every app whose activities can handle an image capture intent, then launches the app the
 * user taps. onCreate shows the application labels in the same order as the query result, so a
 * list position indexes straight into resolvedActivities. A tap tries up to three ways to start
 * the app. The popup closes on the first launch that works, and a toast appears if all three
 * throw.
 */
package com.ixravex.melvora.popup;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixravex.melvora.R;

import java.util.ArrayList;
import java.util.List;

public class CameraSelectPopup extends BaseListPopupActivity implements AdapterView.OnItemClickListener {

	/**
	 * Filled once in onCreate; its order must match the labels passed to setItems.
	 */
	private List resolvedActivities;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.app_select_title);
		setButtonVisibility(View.GONE);

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		resolvedActivities = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		
		ArrayList appLabels = new ArrayList();
		for (ResolveInfo ri : (List<ResolveInfo>) resolvedActivities) {
			appLabels.add(getPackageManager().getApplicationLabel(ri.activityInfo.applicationInfo).toString());
		}
		setItems(appLabels);
		setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView a, View v, int p, long i) {
		try {
			// The first attempt uses the package's launch intent; any exception falls through to
			// launching the resolved activity by its component name.
			Intent inte = getPackageManager().getLaunchIntentForPackage(((ResolveInfo) resolvedActivities.get(p)).activityInfo.packageName);
			startActivity(inte);
			finish();
		} catch (Exception e) {
			try {
				// 엑티비티명으로 실행
				String fullLuanchName = ((ResolveInfo) resolvedActivities.get(p)).activityInfo.name;

				final ComponentName cn = new ComponentName(((ResolveInfo) resolvedActivities.get(p)).activityInfo.packageName, fullLuanchName);
				Intent intent = new Intent();
				intent.setComponent(cn);
				startActivity(intent);
				finish();
			} catch (Exception ee) {
				// The last attempt sends a MAIN/LAUNCHER intent restricted to the package; if that
				// also throws, only the no_available_app toast is shown and the popup stays open.
				try{
					// 그래도 안될경우 패키지명만 파싱해서 실행
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					intent.setPackage(((ResolveInfo) resolvedActivities.get(p)).activityInfo.applicationInfo.packageName);
					startActivity(intent);
					finish();
				} catch (Exception eee) {
					Toast.makeText(getApplicationContext(), R.string.no_available_app, Toast.LENGTH_SHORT).show();					
				}
			}
		}
	}
}
