package com.ixravex.melvora.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * Requests of the older notice screen; they go the same way as ApiClient's.
 */
public class HttpUtil {

    public static void request(Context context, String name, RequestParams params, AsyncHttpResponseHandler handler) {
        ApiClient.request(context, name, params, handler);
    }
}
