/*
 * Builds the Intent for AlbumFileActivity2_ and starts it for a result. Unlike the folder builder
 * it has no fragment route, so the result goes to the starting activity.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Starts AlbumFileActivity2_ for one folder.
 */
public class AlbumFileIntentBuilder extends ActivityIntentBuilder<AlbumFileIntentBuilder> {

    public AlbumFileIntentBuilder(Context context) {
        super(context, AlbumFileActivity2_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // A context that is not an Activity cannot take a result. The screen is only started, and
        // requestCode goes unused.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
