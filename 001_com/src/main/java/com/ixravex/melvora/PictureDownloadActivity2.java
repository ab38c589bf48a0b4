/*
 * Activity that shows a TutorialPictureFragment in R.id.container with the argument "state" = 1,
 * and finishes when a fragment reports completion through FragmentCallback.onFragmentDone.
 */
package com.ixravex.melvora;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.ixravex.melvora.callback.FragmentCallback;
import com.ixravex.melvora.fragment.TutorialPictureFragment;

public class PictureDownloadActivity2 extends BaseActionBarActivity implements FragmentCallback {

    private TutorialPictureFragment fragment;

    @Override
    public void onFragmentDone(Fragment fragment) {
        // The passed fragment is ignored; any done callback closes the screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.basic_actionbar_layout);
        setTitle(R.string.picture_from_community);
        setActionBarIcon(R.drawable.ic_actionbar_picture);
        setHomeAsUpEnabled(true);

        // After recreation the fragment manager has already restored the tagged fragment, so only
        // its context is set again and no second copy is added.
        fragment = (TutorialPictureFragment) getSupportFragmentManager().findFragmentByTag("TutorialPictureFragment");
        if (fragment != null) {
            fragment.setContext(getApplicationContext());
            return;
        }
        fragment = new TutorialPictureFragment();
        // New fragments get the application context, not the activity, and the "state" argument
        // before they are added.
        fragment.setContext(getApplicationContext());

        Bundle args = new Bundle();
        args.putInt("state", 1);
        fragment.setArguments(args);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.container, fragment, "TutorialPictureFragment");
        ft.commit();
    }
}
