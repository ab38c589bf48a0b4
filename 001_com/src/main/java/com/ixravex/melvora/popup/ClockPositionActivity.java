/*
 * Clock position picker: after the base onCreate, it gives the popup base its title, option array,
 * preference key and description key, as the other popups do.
 */
package com.ixravex.melvora.popup;

import android.os.Bundle;

import com.ixravex.melvora.R;

public class ClockPositionActivity extends PopupBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle(R.string.clock_position);
		setItems(R.array.clock_position);
		setPreferenceKey("clockPosition");
		setDescriptionKey("clockPosition", "des");
	}
}
