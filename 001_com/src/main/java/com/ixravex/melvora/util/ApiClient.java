package com.ixravex.melvora.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import com.ixravex.melvora.R;

/**
 * The older screens' requests: each is a POST of its parameters to the API address
 * (R.string.api_url on the main API's host and port) followed by the request's name, answered
 * through the handler.
 */
public final class ApiClient {

    private static final AsyncHttpClient client = new AsyncHttpClient();

    private ApiClient() {
    }

    public static void request(Context context, String name, RequestParams params, AsyncHttpResponseHandler handler) {
        client.post(context.getString(R.string.api_url, PrefUtil_.getInstance_(context).getString("deviceHost"),
                PrefUtil_.getInstance_(context).getString("devicePort")) + name, params, handler);
    }

    /** Fetches a whole address (an image on the web), answered through the handler. */
    public static void download(String url, AsyncHttpResponseHandler handler) {
        client.get(url, handler);
    }
}
