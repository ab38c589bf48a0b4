package io.obnovex.internal.http;

/**
 * Result of one ObnoVex request, called on the main thread. exceptionCode is the server's error
 * code, the HTTP status, or 0 when the network failed.
 */
public interface OkHttpCallback<T> {
    void onResponse(T body);

    void onException(int exceptionCode, Exception e);
}
