package com.ixravex.melvora.internal.billing;

import android.content.Context;

import com.ixravex.melvora.internal.api.ApiClient;

/**
 * Hands the older screens one {@link ApiClient} for the whole application.
 */
public final class BillingClientHelper_ {

    private static ApiClient instance_;

    private BillingClientHelper_() {
    }

    public static synchronized ApiClient getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new ApiClient(context.getApplicationContext());
        }
        return instance_;
    }
}
