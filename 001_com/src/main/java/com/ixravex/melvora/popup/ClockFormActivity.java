/*
 * Clock form picker: after the base onCreate, it gives the popup base its title, option array,
 * preference key and description key.
 */
package com.ixravex.melvora.popup;

import android.os.Bundle;

import com.ixravex.melvora.R;

public class ClockFormActivity extends PopupBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.clock_form);
		setItems(R.array.clock_form);
		setPreferenceKey("clockForm");
		setDescriptionKey("clockForm", "des");
	}

}
