/*
 * Single-choice list of clock forms from R.array.clock_form, tied to the "clockForm" preference
 * key, with descriptions and no bottom button.
 */
package com.ixravex.melvora.popup;

import android.os.Bundle;
import android.view.View;

import com.ixravex.melvora.R;

public class ClockFormPopup2 extends BaseListPopupActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.clock_form);
		setButtonVisibility(View.GONE);
		setPreferenceKey("clockForm");
		setItemsFromArray(R.array.clock_form);
		setItemDescriptions("clockForm", "des");
	}
	
}
