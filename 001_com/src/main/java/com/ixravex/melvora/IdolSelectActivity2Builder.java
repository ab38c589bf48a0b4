/*
 * AndroidAnnotations intent builder aimed at IdolSelectActivity2_. Its startForResult goes through
 * a support Fragment, so the result is delivered to that fragment's onActivityResult.
 */
package com.ixravex.melvora;

import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Starts IdolSelectActivity2_ from a fragment, which gets the result.
 */
public class IdolSelectActivity2Builder extends ActivityIntentBuilder<IdolSelectActivity2Builder> {

    private final Fragment fragment;

    public IdolSelectActivity2Builder(Fragment fragment) {
        // The fragment must already be attached, because its activity serves as the intent's
        // context.
        super(fragment.getActivity(), IdolSelectActivity2_.class);
        this.fragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
        return new PostActivityStarter(context);
    }
}
