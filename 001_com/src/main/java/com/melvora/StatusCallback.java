package com.melvora;

/**
 * Told how a Session's login ended.
 */
public interface StatusCallback {

    void onSuccess(Session session);

    void onFailure(Session session, Exception exception);
}
