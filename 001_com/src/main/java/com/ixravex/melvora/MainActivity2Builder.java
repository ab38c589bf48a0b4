/*
 * Builds the intent for MainActivity2_ and starts it. A request code only matters when the builder
 * was given an Activity, because only an Activity can get the result back.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Starts MainActivity2_.
 */
public class MainActivity2Builder extends ActivityIntentBuilder<MainActivity2Builder> {

    public MainActivity2Builder(Context context) {
        super(context, MainActivity2_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // A plain Context cannot get onActivityResult, so it falls back to a normal start and the
        // request code is dropped.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
