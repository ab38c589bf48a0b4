/*
 * Turns the JSON response handler's many callbacks into two: onResult for a successful JSON object
 * and onError for everything else. A success whose body is an array or a plain string is reported
 * as an error, and so is every failure overload, so a subclass only has to implement those two
 * methods.
 */
package com.ixravex.melvora.util;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

/** An answer of the older store address: a JSON object, or an error of any kind. */
public abstract class StoreResponseHandler extends JsonHttpResponseHandler {
    protected abstract void onResult(JSONObject json);

    protected abstract void onError();

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        onResult(response);
    }

    /**
     * The body parsed, but as an array rather than the expected object, so the caller treats it
     * like a failure.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
        onError();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        onError();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        onError();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        onError();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onError();
    }
}
