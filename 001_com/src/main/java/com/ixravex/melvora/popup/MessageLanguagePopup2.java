/*
 * Single-choice list of message languages from R.array.ment_language, tied to the "mentLanguage"
 * preference key, with descriptions and no bottom button.
 */
package com.ixravex.melvora.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.MessageLanguageUtil;

public class MessageLanguagePopup2 extends BaseListPopupActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.ment_language);
		setButtonVisibility(View.GONE);
		setPreferenceKey("mentLanguage");
		setItemsFromArray(R.array.ment_language);
		setItemDescriptions("mentLanguage", "des");
	}
	
	@Override
	public void onItemClick(AdapterView a, View v, int p, long i) {
		// The base click handling runs first, then MessageLanguageUtil.refresh is called only when
		// isActive returns true.
		super.onItemClick(a, v, p, i);
		
		if (MessageLanguageUtil.isActive(getApplicationContext())) {
			MessageLanguageUtil.refresh(getApplicationContext(), true, null);
		}
	}
	
}
