package com.ixravex.melvora.util;

/**
 * The older screens' view of the app's preferences (see SessionManager).
 */
public interface PreferenceStore {

    boolean getBoolean(String key);

    void putBoolean(String key, boolean value);

    int getInt(String key);

    void putInt(String key, int value);

    long getLong(String key);

    void putLong(String key, long value);

    String getString(String key);

    String getValue(String key);

    void putString(String key, String value);
}
