// Stand-in for PersistentCookieJar (com.franmontiel:PersistentCookieJar, JitPack only): where the
// cookie jar keeps its cookies between runs.
package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface CookiePersistor {

    List<Cookie> loadAll();

    /**
     * Session cookies are written as well; the caller decides what to keep.
     */
    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
