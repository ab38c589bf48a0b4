package com.ixravex.melvora.util;

import android.content.Context;

/**
 * The older screens' preferences, kept in the current app's preference file through PrefUtil, so
 * both versions read the same keys (completeTutorial3, lockScreenOn, userName ...). A key that
 * PrefUtil has no default for reads as false, 0 or an empty string.
 */
public class SessionManager implements PreferenceStore {

    PrefUtil prefs;

    public static SessionManager getInstance(Context context) {
        return SessionManager_.getInstance_(context);
    }

    @Override
    public boolean getBoolean(String key) {
        try {
            return prefs.getBoolean(key);
        } catch (NullPointerException noDefault) {
            return prefs.getPreference().getBoolean(key, false);
        }
    }

    @Override
    public void putBoolean(String key, boolean value) {
        prefs.setBoolean(key, value);
    }

    @Override
    public int getInt(String key) {
        try {
            return prefs.getInt(key);
        } catch (NullPointerException noDefault) {
            return prefs.getPreference().getInt(key, 0);
        }
    }

    @Override
    public void putInt(String key, int value) {
        prefs.setInt(key, value);
    }

    @Override
    public long getLong(String key) {
        try {
            return prefs.getLong(key);
        } catch (NullPointerException noDefault) {
            return prefs.getPreference().getLong(key, 0L);
        }
    }

    @Override
    public void putLong(String key, long value) {
        prefs.setLong(key, value);
    }

    @Override
    public String getString(String key) {
        String value = prefs.getString(key);
        return value == null ? "" : value;
    }

    @Override
    public String getValue(String key) {
        return getString(key);
    }

    @Override
    public void putString(String key, String value) {
        prefs.setString(key, value);
    }
}
