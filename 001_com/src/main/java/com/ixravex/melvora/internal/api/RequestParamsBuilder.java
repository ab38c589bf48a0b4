package com.ixravex.melvora.internal.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;

/**
 * Collects the form fields of one request of the older screens. A repeated key replaces the
 * earlier value.
 */
public class RequestParamsBuilder {

    private final RequestParams params = new RequestParams();
    private final Context context;

    public RequestParamsBuilder(Context context) {
        this.context = context;
    }

    public RequestParamsBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RequestParams build() {
        return params;
    }
}
