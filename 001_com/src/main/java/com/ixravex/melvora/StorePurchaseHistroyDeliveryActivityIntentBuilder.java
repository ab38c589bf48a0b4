/*
 * Holds no extras of its own; the AndroidAnnotations builder base keeps the intent and launch
 * options, and only the start path is overridden.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Starts StorePurchaseHistroyDeliveryActivity_.
 */
public class StorePurchaseHistroyDeliveryActivityIntentBuilder extends ActivityIntentBuilder<StorePurchaseHistroyDeliveryActivityIntentBuilder> {

    public StorePurchaseHistroyDeliveryActivityIntentBuilder(Context context) {
        super(context, StorePurchaseHistroyDeliveryActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // An Activity context carries requestCode and can get a result back; other contexts start
        // the screen with the same options but no request code.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
