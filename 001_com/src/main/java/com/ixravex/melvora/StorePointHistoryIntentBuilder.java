/*
 * Launch intent for the point-history screen, built on the AndroidAnnotations intent builder,
 * which holds the intent and the last launch options.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Starts StorePointHistoryActivity_.
 */
public class StorePointHistoryIntentBuilder extends ActivityIntentBuilder<StorePointHistoryIntentBuilder> {

    public StorePointHistoryIntentBuilder(Context context) {
        super(context, StorePointHistoryActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // With an Activity as context the screen starts for a result under requestCode; with any
        // other context it starts without one, so no result returns.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
