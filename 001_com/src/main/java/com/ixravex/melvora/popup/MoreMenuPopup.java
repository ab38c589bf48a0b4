/*
 * Menu popup whose whole content is a MoreMenuView, built with this activity and the application
 * context and given the launching intent's extras.
 */
package com.ixravex.melvora.popup;

import android.os.Bundle;

public class MoreMenuPopup extends BaseMenuPopupActivity {
	private MoreMenuView menuView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		menuView = new MoreMenuView(this, getApplicationContext());
		menuView.setExtras(getIntent().getExtras());
		
		setContentView(menuView);
	}
	
}
