/*
 * Single-choice list of seontalk periods from R.array.seontalk_period, tied to the
 * "seontalkPeriod" preference key, with descriptions and no bottom button.
 */
package com.ixravex.melvora.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.service.TalkService_.TalkServiceIntentBuilder;
import com.ixravex.melvora.service.TalkService_;
import com.ixravex.melvora.util.FlagPrefs;

public class SeontalkPeriodPopup extends BaseListPopupActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.seontalk_period);
		setButtonVisibility(View.GONE);
		setPreferenceKey("seontalkPeriod");
		setItemsFromArray(R.array.seontalk_period);
		setItemDescriptions("seontalkPeriod", "des");
	}
	
	@Override
	public void onItemClick(AdapterView a, View v, int p, long i) {
		super.onItemClick(a, v, p, i);
		
		// The base click handling has already run at this point; TalkService is started with extra
		// "type" set to 1 only when the "seontalkOn" flag is true.
		boolean seontalkOn = FlagPrefs.getBoolean(getApplicationContext(), "seontalkOn");
		
		if (seontalkOn) {
			((TalkServiceIntentBuilder) TalkService_.intentBuilder(this).extra("type", 1)).start();
		}
	}
}
