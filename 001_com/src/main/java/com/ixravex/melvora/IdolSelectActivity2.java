/*
 * Hosts a TutorialIdolFragment in R.id.container under the tag "TutorialIdolFragment2" and closes
 * once the fragment reports that it is finished. On that event it sends an "idolId" broadcast,
 * calls IdolUtil.update with null data and a null callback, and then finishes.
 */
package com.ixravex.melvora;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.ixravex.melvora.data.IdolData;
import com.ixravex.melvora.fragment.TutorialIdolFragment;
import com.ixravex.melvora.listener.FragmentListener;
import com.ixravex.melvora.util.IdolUtil;
import com.ixravex.melvora.util.ResultCallback;

public class IdolSelectActivity2 extends BaseActionBarActivity implements FragmentListener {

	private TutorialIdolFragment idolFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basic_actionbar_layout);
		setTitle(R.string.tutorial_tab_idol);
		showBackButton(true);

		// If the fragment manager already holds the tagged fragment, for example after the
		// activity is recreated, context and listener are set on that instance and no second copy
		// is added.
		idolFragment = (TutorialIdolFragment) getSupportFragmentManager().findFragmentByTag("TutorialIdolFragment2");
		if (idolFragment != null) {
			idolFragment.setContext(getApplicationContext());
			idolFragment.setListener(this);
			return;
		}
		idolFragment = new TutorialIdolFragment();
		idolFragment.setContext(getApplicationContext());
		idolFragment.setListener(this);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.container, idolFragment, "TutorialIdolFragment2");
		transaction.commit();
	}

	@Override
	public void onBackPressed() {
		// Finishes only when there is no fragment or the fragment's onBackPressed returns true; a
		// false return keeps the activity open.
		if(idolFragment == null || idolFragment.onBackPressed()) {
			finish();
		}
	}

	@Override
	public void onFragmentFinished(Fragment originFragment) {
		sendBroadcast(new Intent("idolId"));
		IdolUtil.update(getApplicationContext(), (IdolData) null, (ResultCallback) null);
		finish();
	}

}
