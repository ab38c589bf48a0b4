/*
 * Single-choice list of clock positions from R.array.clock_position, tied to the "clockPosition"
 * preference key, with descriptions and no bottom button.
 */
package com.ixravex.melvora.popup;

import android.os.Bundle;
import android.view.View;

import com.ixravex.melvora.R;

public class ClockPositionPopup2 extends BaseListPopupActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.clock_position);
		setButtonVisibility(View.GONE);
		setPreferenceKey("clockPosition");
		setItemsFromArray(R.array.clock_position);
		setItemDescriptions("clockPosition", "des");
	}
	
}
