/*
 * Builds the intent for StoreMainActivity_ and starts it, for a result when it can.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Starts StoreMainActivity_.
 */
public class StoreMainActivityIntentBuilder extends ActivityIntentBuilder<StoreMainActivityIntentBuilder> {

    public StoreMainActivityIntentBuilder(Context context) {
        super(context, StoreMainActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Only an Activity can receive a result. Any other context starts the screen plainly, so
        // the request code is dropped.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
