/*
 * Each setter writes one intent extra under a fixed key and returns the builder, so calls such as
 * item(x).quantity(2).option(s) can be chained and then ended by a start call.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.content.Context;

import com.ixravex.melvora.data.StoreItem;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Starts StorePurchaseActivity_ with the item, quantity and option to buy.
 */
public class StorePurchaseActivityIntentBuilder extends ActivityIntentBuilder<StorePurchaseActivityIntentBuilder> {

    public StorePurchaseActivityIntentBuilder(Context context) {
        super(context, StorePurchaseActivity_.class);
    }

    public StorePurchaseActivityIntentBuilder item(StoreItem item) {
        return super.extra("item", item);
    }

    /**
     * Kept as an int extra under "quantity"; no range check happens here, so zero or negative
     * values pass through unchanged.
     */
    public StorePurchaseActivityIntentBuilder quantity(int quantity) {
        return super.extra("quantity", quantity);
    }

    public StorePurchaseActivityIntentBuilder option(String option) {
        return super.extra("option", option);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
        // Only an Activity context keeps requestCode; any other context falls back to a plain
        // start.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
        } else {
            context.startActivity(intent, lastOptions);
        }
        return new PostActivityStarter(context);
    }
}
