/*
 * Builds the Intent for AlbumDirActivity2_ and starts it for a result. How it was constructed
 * decides who receives that result: the fragment it was given, the Activity context, or no one.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Starts AlbumDirActivity2_ with a crop mode ("index"); from a fragment, the fragment gets the
 * result.
 */
public class AlbumDirIntentBuilder extends ActivityIntentBuilder<AlbumDirIntentBuilder> {

    /**
     * Set only by the fragment constructor. When non-null, startForResult goes through the
     * fragment, so the fragment's onActivityResult gets the answer.
     */
    private Fragment fragment;

    public AlbumDirIntentBuilder(Context context) {
        super(context, AlbumDirActivity2_.class);
    }

    public AlbumDirIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), AlbumDirActivity2_.class);
        this.fragment = fragment;
    }

    /**
     * Stored as the int extra "index", which the started screen reads back.
     */
    public AlbumDirIntentBuilder index(int index) {
        return super.extra("index", index);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // A fragment takes priority over its activity context. A context that is not an Activity
        // cannot take a result, so the screen is only started and requestCode is dropped.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
