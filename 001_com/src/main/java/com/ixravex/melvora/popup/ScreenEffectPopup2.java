/*
 * Single-choice list of screen effects from R.array.screen_effects, tied to the "pageEffect2"
 * preference key, with descriptions and no bottom button.
 */
package com.ixravex.melvora.popup;

import android.os.Bundle;
import android.view.View;

import com.ixravex.melvora.R;

public class ScreenEffectPopup2 extends BaseListPopupActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.screen_effect);
		setButtonVisibility(View.GONE);
		setPreferenceKey("pageEffect2");
		setItemsFromArray(R.array.screen_effects);
		setItemDescriptions("pageEffect2", "des");
	}
	
}
