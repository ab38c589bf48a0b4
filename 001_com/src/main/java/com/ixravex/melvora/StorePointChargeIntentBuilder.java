/*
 * Builds the launch intent for the point-charge screen on the AndroidAnnotations builder base,
 * which keeps the intent and the last launch options; only the start path is overridden.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Starts StorePointChargeActivity_.
 */
public class StorePointChargeIntentBuilder extends ActivityIntentBuilder<StorePointChargeIntentBuilder> {

    public StorePointChargeIntentBuilder(Context context) {
        super(context, StorePointChargeActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Only an Activity can take the request code and pass a result back; any other context
        // starts the screen plainly, and requestCode is dropped.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
