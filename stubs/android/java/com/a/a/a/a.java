// Stand-in for the obfuscated name com.a.a.a.a of an older app build: loopj's AsyncHttpClient
// (android-async-http, served) with get(String, ResponseHandlerInterface) shortened to a(..);
// it hands each call on to the real client.
package com.a.a.a;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

public class a {
    private final AsyncHttpClient client = new AsyncHttpClient();

    public RequestHandle a(String url, ResponseHandlerInterface responseHandler) {
        return client.get(url, responseHandler);
    }
}
