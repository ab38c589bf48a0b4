/*
 * Static HTTP helper built on one shared OkHttp client. get, put, delete and postJson append the
 * path to a base URL and attach bearer and app-id headers from shared static state, while getGZip
 * fetches an absolute URL without those headers. Every request is enqueued asynchronously, and its
 * outcome is posted through one main-looper Handler, so listener callbacks run on the UI thread.
 * init clears the token, so setSessionToken must come after init. Error bodies are parsed as JSON
 * carrying code and message, and anything that does not parse falls back to the HTTP status.
 */
package io.obnovex.internal.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amazonaws.util.IOUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.obnovex.util.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class OkHttpUtil {
    /**
     * Content type for every request body sent by put, delete and postJson.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson mGson = new Gson();

    /**
     * Read once, when the class loads, from a system property with a built-in default; setting the
     * property afterwards changes nothing.
     */
    private static String mBaseUrl = System.getProperty("obnovex.url", "https://api.obnovex.io/v1");
    /**
     * Shared by all calls; when it is null or empty, no Authorization header is sent.
     */
    private static String mSessionToken;
    private static String mAppId;

    /**
     * Bound to the main looper, so every listener callback below is delivered on the UI thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * One client serves every request: connect and write time out after 10 seconds, and reads
     * after 30.
     */
    private static final OkHttpClient mClient = new OkHttpClient()
            .newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Resets the token to null, so calling init after setSessionToken drops the token.
     */
    public static void init(Context context, String appId) {
        mAppId = appId;
        mSessionToken = null;
    }


    /**
     * Takes effect for every request built afterwards, because each method reads the token when it
     * builds its request.
     */
    public static void setSessionToken(String token) {
        mSessionToken = token;
    }

    /**
     * url is a path joined to mBaseUrl by plain string concatenation, so it must carry its own
     * leading slash. Each header is added only when its value is non-empty.
     */
    public static void get(String url, final OkHttpCallback<String> listener) {
        Request.Builder builder = new Request.Builder().get().url(mBaseUrl + url);

        if (!TextUtils.isEmpty(mSessionToken)) {
            builder.addHeader("Authorization", "Bearer " + mSessionToken);
        }

        if (!TextUtils.isEmpty(mAppId)) {
            builder.addHeader("app-id", mAppId);
        }

        Request request = builder.build();

        // enqueue runs the call on OkHttp's worker threads; both callbacks below run there and hop
        // to the main thread before touching the listener.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure reports code 0, which never collides with a real HTTP
                        // status.
                        listener.onException(0, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String body;
                try {
                    // The body is read on the worker thread because reading it is blocking I/O; a
                    // read failure is routed through onFailure, so it also reports code 0.
                    body = response.body().string();
                } catch (final IOException e) {
                    onFailure(call, e);
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Any status from 200 to 299 passes the raw body through unparsed.
                            if (response.isSuccessful()) {
                                listener.onResponse(body);
                            } else {
                                // Otherwise the code and message from the body replace the HTTP
                                // status. For example, a 401 whose body has code 1001 reaches the
                                // listener as 1001.
                                JsonObject parsed = mGson.fromJson(body, JsonObject.class);
                                int code = parsed.get("code").getAsInt();
                                String message = parsed.get("message").getAsString();
                                listener.onException(code, new Exception(message));
                            }
                        } catch (Exception e) {
                            // A body that is not that JSON shape lands here, whether through a
                            // parse error, a missing key, or the null Gson returns for an empty
                            // body; an exception thrown by listener.onResponse lands here too. In
                            // every such case the listener gets the HTTP status and a null
                            // exception.
                            listener.onException(response.code(), null);
                        }
                    }
                });

            }
        });
    }

    /**
     * Unlike the other methods, url is used exactly as given, and no Authorization or app-id
     * header is added.
     */
    public static void getGZip(String url, final OkHttpCallback<String> listener) {
        Request.Builder builder = new Request.Builder().get().url(url);

        Request request = builder.build();

        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onException(0, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    // The body is always gunzipped, whatever the Content-Encoding. If that fails,
                    // the catch below reports the HTTP status together with the exception.
                    final String body = IOUtils.toString(new GZIPInputStream(response.body().byteStream()));
                    // Only a body that decompressed fully reaches this post; the status check then
                    // runs on the main thread, just as in get.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (response.isSuccessful()) {
                                    listener.onResponse(body);
                                } else {
                                    JsonObject parsed = mGson.fromJson(body, JsonObject.class);
                                    int code = parsed.get("code").getAsInt();
                                    String message = parsed.get("message").getAsString();
                                    listener.onException(code, new Exception(message));
                                }
                            } catch (Exception e) {
                                // Same fallback as in get: when the body does not parse, the
                                // listener gets the HTTP status with a null exception.
                                listener.onException(response.code(), null);
                            }
                        }
                    });
                } catch (final Exception e) {
                    // The listener gets the HTTP status and the exception on this path.
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onException(response.code(), e);
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends json as the PUT body with the JSON media type; the headers and the response handling
     * match get.
     */
    public static void put(String url, String json, final OkHttpCallback<String> listener) {
        Request.Builder builder = new Request.Builder()
                .put(RequestBody.create(JSON, json))
                .url(mBaseUrl + url);

        if (!TextUtils.isEmpty(mSessionToken)) {
            builder.addHeader("Authorization", "Bearer " + mSessionToken);
        }

        if (!TextUtils.isEmpty(mAppId)) {
            builder.addHeader("app-id", mAppId);
        }

        Request request = builder.build();

        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // As in get, a network failure reaches the listener with code 0.
                        listener.onException(0, e);
                    }
                });

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String body;
                try {
                    body = response.body().string();
                } catch (final IOException e) {
                    // A body that cannot be read is reported through onFailure, so it also arrives
                    // as code 0.
                    onFailure(call, e);
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response.isSuccessful()) {
                                listener.onResponse(body);
                            } else {
                                JsonObject parsed = mGson.fromJson(body, JsonObject.class);
                                int code = parsed.get("code").getAsInt();
                                String message = parsed.get("message").getAsString();
                                listener.onException(code, new Exception(message));
                            }
                        } catch (Exception e) {
                            listener.onException(response.code(), null);
                        }
                    }
                });
            }
        });
    }

    /**
     * DELETE that carries a JSON body; in every other respect it matches put.
     */
    public static void delete(String url, String json, final OkHttpCallback<String> listener) {
        Request.Builder builder = new Request.Builder()
                .delete(RequestBody.create(JSON, json))
                .url(mBaseUrl + url);

        if (!TextUtils.isEmpty(mSessionToken)) {
            builder.addHeader("Authorization", "Bearer " + mSessionToken);
        }

        if (!TextUtils.isEmpty(mAppId)) {
            builder.addHeader("app-id", mAppId);
        }

        Request request = builder.build();

        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onException(0, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String body;
                try {
                    body = response.body().string();
                } catch (final IOException e) {
                    onFailure(call, e);
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response.isSuccessful()) {
                                listener.onResponse(body);
                            } else {
                                JsonObject parsed = mGson.fromJson(body, JsonObject.class);
                                int code = parsed.get("code").getAsInt();
                                String message = parsed.get("message").getAsString();
                                listener.onException(code, new Exception(message));
                            }
                        } catch (Exception e) {
                            // The HTTP status replaces the server code whenever the error body
                            // cannot be parsed.
                            listener.onException(response.code(), null);
                        }
                    }
                });
            }
        });
    }

    /**
     * POST counterpart of put: same headers, same JSON body type, same callback handling.
     */
    public static void postJson(String url, String json, final OkHttpCallback<String> listener) {
        Request.Builder builder = new Request.Builder()
                .post(RequestBody.create(JSON, json))
                .url(mBaseUrl + url);

        if (!TextUtils.isEmpty(mSessionToken)) {
            builder.addHeader("Authorization", "Bearer " + mSessionToken);
        }

        if (!TextUtils.isEmpty(mAppId)) {
            builder.addHeader("app-id", mAppId);
        }

        Request request = builder.build();

        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onException(0, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String body;
                try {
                    body = response.body().string();
                } catch (final IOException e) {
                    onFailure(call, e);
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response.isSuccessful()) {
                                listener.onResponse(body);
                            } else {
                                JsonObject parsed = mGson.fromJson(body, JsonObject.class);
                                int code = parsed.get("code").getAsInt();
                                String message = parsed.get("message").getAsString();
                                listener.onException(code, new Exception(message));

                            }
                        } catch (Exception e) {
                            // As in the other methods, a parse failure or a listener exception
                            // leaves only the HTTP status.
                            listener.onException(response.code(), null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Logs the request URL, headers and body, then the response's timing, headers and body, all
     * through Logger.
     */
    public static class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            long t1 = System.nanoTime();
            // keep the session token out of the log
            Headers requestHeaders = request.headers();
            if (requestHeaders.get("Authorization") != null) {
                // Headers is immutable, so a modified copy is built only for the log line; the
                // request that is sent keeps the real token.
                requestHeaders = requestHeaders.newBuilder().set("Authorization", "<redacted>").build();
            }
            Logger.log(String.format("--> Sending request %s on %s%n%s",
                    request.url(), chain.connection(), requestHeaders));

            // The request body is copied into a separate buffer only for logging; proceed still
            // sends the request unchanged.
            Buffer buffer = new Buffer();
            if (request.body() != null)
                request.body().writeTo(buffer);

            Logger.log(buffer.readUtf8());

            Response response = chain.proceed(request);

            long t2 = System.nanoTime();
            // Dividing the nanosecond difference by 1e6 gives milliseconds; for example,
            // 12,345,678 ns prints as 12.3ms.
            Logger.log(String.format("<-- Received response for %s in %.1fms%n%s",
                    response.request().url(), (t2 - t1) / 1e6d, response.headers()));

            MediaType contentType = response.body().contentType();
            // string() consumes the body, which can be read only once, and holds it entirely in
            // memory.
            String content = response.body().string();
            Logger.log(content);

            // A fresh body with the same content type and text replaces the consumed one; without
            // it, whoever reads the returned response would find the body already consumed.
            ResponseBody wrappedBody = ResponseBody.create(contentType, content);
            return response.newBuilder().body(wrappedBody).build();
        }
    }

}
