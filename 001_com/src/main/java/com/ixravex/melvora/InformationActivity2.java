/*
 * Shows a screen with the information title, icon and back button; its content is a
 * ConfigInformationFragment added to the container view under a tag.
 */
package com.ixravex.melvora;

import android.os.Bundle;

import com.ixravex.melvora.fragment.ConfigInformationFragment;

public class InformationActivity2 extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle(R.string.setting_information);
		setTitleIcon(R.drawable.ic_information);
		setBackButtonEnabled(true);

		getSupportFragmentManager().
				beginTransaction().
				add(R.id.container, new ConfigInformationFragment(), "ConfigInformationFragment").
				commit();
	}
}
