/*
 * Receives a request's parsed body, or a failure code with its exception.
 */
package com.ixravex.melvora.terms.api.callback;

public interface OkHttpCallback<T> {

    void onResponse(T body);

    void onException(int code, Exception exception);
}
