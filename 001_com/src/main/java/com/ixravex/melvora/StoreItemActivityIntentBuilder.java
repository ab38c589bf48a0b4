/*
 * Builds the intent for StoreItemActivity_ with the item in its "item" extra. It starts the screen
 * so the result returns to the fragment if one was given, otherwise to an activity context.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.ixravex.melvora.data.StoreItem;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Starts StoreItemActivity_ for one item, from a context or a fragment.
 */
public class StoreItemActivityIntentBuilder extends ActivityIntentBuilder<StoreItemActivityIntentBuilder> {

    private Fragment fragment;

    public StoreItemActivityIntentBuilder(Context context) {
        super(context, StoreItemActivity_.class);
    }

    public StoreItemActivityIntentBuilder(Fragment fragment) {
        // The fragment's activity becomes the context, so the fragment must be attached when this
        // builder is made.
        super(fragment.getActivity(), StoreItemActivity_.class);
        this.fragment = fragment;
    }

    public StoreItemActivityIntentBuilder item(StoreItem item) {
        return super.extra("item", item);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Starting through the fragment delivers the result to the fragment rather than to its
        // activity.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode, lastOptions);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
        } else {
            // A plain context cannot receive a result, so the request code goes unused.
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
