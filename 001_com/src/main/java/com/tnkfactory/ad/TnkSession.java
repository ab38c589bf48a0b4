package com.tnkfactory.ad;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The SDK's entry point for the app.
 */
public class TnkSession {

	/** True while an interstitial ad view sits on the activity's content. */
	public static boolean isInterstitalAdVisible(Activity activity) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		for (int i = 0; content != null && i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof AbstractAdView) {
				return true;
			}
		}
		return false;
	}
}
