package com.ixravex.melvora.util;

import com.ixravex.melvora.data.PushMessage;

import org.json.JSONObject;

/** Reads JSON values with defaults instead of exceptions. */
public final class JsonUtil {
    private JsonUtil() {
    }

    /** null when the key is missing or JSON null. */
    public static String getString(JSONObject json, String key) {
        return json == null || json.isNull(key) ? null : json.optString(key, null);
    }

    public static long getLong(JSONObject json, String key) {
        return json == null ? 0L : json.optLong(key, 0L);
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    /**
     * A push message from its JSON: id, title, content, url, packageName, idol, lang, country and
     * force ("1" or true).
     */
    public static PushMessage parsePushMessage(JSONObject json) {
        String force = getString(json, "force");
        return new PushMessage(getString(json, "id"), getString(json, "title"), getString(json, "content"),
                getString(json, "url"), getString(json, "packageName"), getString(json, "idol"),
                getString(json, "lang"), getString(json, "country"), "1".equals(force) || "true".equals(force));
    }
}
