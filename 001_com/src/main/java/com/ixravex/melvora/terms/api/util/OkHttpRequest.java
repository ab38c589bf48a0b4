/*
 * Builds GET or JSON POST requests, sends them asynchronously through one shared client, and posts
 * every outcome through a Handler on the main looper, so callbacks can touch views. onResponse
 * gets the body text. onException gets a status code and an exception, with code 0 when no HTTP
 * status exists and a null exception for a non-2xx answer.
 */
package com.ixravex.melvora.terms.api.util;

import android.os.Handler;
import android.os.Looper;

import com.ixravex.melvora.terms.api.callback.OkHttpCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Asynchronous requests to the terms server. The body of a successful answer, or the failure,
 * reaches the callback on the main thread.
 */
public class OkHttpRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for all requests, so its connection pool and threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void get(String url, OkHttpCallback<String> callback) {
        enqueue(new Request.Builder().url(url).get().build(), callback);
    }

    public static void postJson(String url, String json, OkHttpCallback<String> callback) {
        enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build(), callback);
    }

    private static void enqueue(Request request, OkHttpCallback<String> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors and timeouts have no status, so the code is 0.
                handler.post(() -> callback.onException(0, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx answer reports its status code with no exception.
                try (ResponseBody body = response.body()) {
                    // The body is read here on OkHttp's thread, because the try closes it before
                    // the posted lambda runs; a missing body reads as "".
                    String text = body == null ? "" : body.string();
                    int code = response.code();
                    if (response.isSuccessful()) {
                        handler.post(() -> callback.onResponse(text));
                    } else {
                        handler.post(() -> callback.onException(code, null));
                    }
                } catch (IOException e) {
                    handler.post(() -> callback.onException(0, e));
                }
            }
        });
    }
}
