/*
 * Builds the intent for StoreChargeHistoryActivity_ and starts it, for a result when it can.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Starts StoreChargeHistoryActivity_.
 */
public class StoreChargeHistoryIntentBuilder extends ActivityIntentBuilder<StoreChargeHistoryIntentBuilder> {

    public StoreChargeHistoryIntentBuilder(Context context) {
        super(context, StoreChargeHistoryActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Only an Activity can receive a result. Any other context starts the screen plainly, so
        // the request code is dropped and no result comes back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
