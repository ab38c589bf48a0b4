package com.ixravex.melvora.util;

/**
 * Decides whether a "try again later" message is shown: at most once in RETRY_INTERVAL
 * milliseconds, so a burst of failed requests gives one message.
 */
public class CacheStore {

    private static final long RETRY_INTERVAL = 3000L;

    private long lastShown;

    public synchronized boolean check(boolean show) {
        long now = System.currentTimeMillis();
        if (!show || now - lastShown < RETRY_INTERVAL) {
            return false;
        }
        lastShown = now;
        return true;
    }
}
