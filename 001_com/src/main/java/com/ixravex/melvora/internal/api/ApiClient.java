package com.ixravex.melvora.internal.api;

import android.content.Context;

import com.ixravex.melvora.util.PrefUtil_;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * The older screens' client: posts a form to "/{module}/{action}" of the main API address that
 * the current client uses, and hands the answer to an {@link ApiCallback}.
 */
public class ApiClient {

    private static final String BASE_URL = "http://%s:%s";

    private final Context context;
    private final AsyncHttpClient client = new AsyncHttpClient();

    public ApiClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * params may be null. The callback's tag is the one {@link #cancel(String)} takes.
     */
    public void request(String module, String action, RequestParams params, ApiCallback<?> callback) {
        String url = String.format(BASE_URL, PrefUtil_.getInstance_(context).getString("deviceHost"),
                PrefUtil_.getInstance_(context).getString("devicePort")) + "/" + module + "/" + action;
        client.post(context, url, params, callback);
    }

    /**
     * Cancels the running requests whose callback carries this tag; their callbacks get no answer.
     */
    public void cancel(String tag) {
        client.cancelRequestsByTAG(tag, true);
    }
}
