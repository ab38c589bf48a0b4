/*
 * Wraps a JSON object of consent entries and reads each entry's boolean "status" or long "created"
 * field. The entries are keyed by the constants in AppTermsUtils. Every boolean and "created"
 * accessor follows the same path: check that the key is present, read its value as a nested
 * object, then read the field. Each falls back to false or 0L when the key is missing or any step
 * throws, for instance when the value is not an object or the field is absent.
 */
package com.ixravex.melvora.terms;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class AppTerms {
    /**
     * AppTermsUtils reads this field directly and serialises it into shared preferences after each
     * server response.
     */
    public JsonObject mJsonObject;

    public AppTerms(JsonObject jsonObject) {
        this.mJsonObject = jsonObject;
    }

    public String getProperty(String key) {
        JsonElement jsonElement = mJsonObject.get(key);
        // A missing key gives null instead of throwing, but a present value that is not a JSON
        // primitive makes getAsString throw.
        if (jsonElement == null) return null;
        return jsonElement.getAsString();
    }

    public JsonElement get(String key) {
        return mJsonObject.get(key);
    }

    public boolean has(String key) {
        return mJsonObject.has(key);
    }

    @SuppressWarnings("unused")
    public boolean isTos() {
        try {
            if (mJsonObject.has(AppTermsUtils.KEY_0_SUB_TERMS_OF_USE)) {
                JsonObject terms = mJsonObject.get(AppTermsUtils.KEY_0_SUB_TERMS_OF_USE).getAsJsonObject();
                // If "status" is missing, get returns null and the dereference throws. The catch
                // below turns that into false, the same answer as a missing entry.
                return terms.get("status").getAsBoolean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @SuppressWarnings("unused")
    public boolean isPrivacy() {
        try {
            if (mJsonObject.has(AppTermsUtils.KEY_1_SUB_PRIVACY_AND_POLICY)) {
                JsonObject terms = mJsonObject.get(AppTermsUtils.KEY_1_SUB_PRIVACY_AND_POLICY).getAsJsonObject();
                return terms.get("status").getAsBoolean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @SuppressWarnings("unused")
    public boolean isLocation() {
        try {
            if (mJsonObject.has(AppTermsUtils.KEY_2_SUB_LOCATION_SERVICE)) {
                JsonObject terms = mJsonObject.get(AppTermsUtils.KEY_2_SUB_LOCATION_SERVICE).getAsJsonObject();
                return terms.get("status").getAsBoolean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @SuppressWarnings("unused")
    public boolean isMarketing() {
        try {
            if (mJsonObject.has(AppTermsUtils.KEY_3_SUB_MARKETING_RECEIVE)) {
                JsonObject terms = mJsonObject.get(AppTermsUtils.KEY_3_SUB_MARKETING_RECEIVE).getAsJsonObject();
                return terms.get("status").getAsBoolean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @SuppressWarnings("unused")
    public long createdMarketing() {
        try {
            if (mJsonObject.has(AppTermsUtils.KEY_3_SUB_MARKETING_RECEIVE)) {
                JsonObject terms = mJsonObject.get(AppTermsUtils.KEY_3_SUB_MARKETING_RECEIVE).getAsJsonObject();
                // The stored timestamp is used when AppTermsUtils formats the marketing notice.
                // The 0L fallback covers both "no entry" and "unreadable entry", so callers cannot
                // tell the two apart.
                return terms.get("created").getAsLong();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0L;
    }

    @SuppressWarnings("unused")
    public boolean isNightPush() {
        try {
            if (mJsonObject.has(AppTermsUtils.KEY_4_SUB_NIGHT_PUSH_RECEIVE)) {
                JsonObject terms = mJsonObject.get(AppTermsUtils.KEY_4_SUB_NIGHT_PUSH_RECEIVE).getAsJsonObject();
                return terms.get("status").getAsBoolean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @SuppressWarnings("unused")
    public long createdNightPush() {
        try {
            if (mJsonObject.has(AppTermsUtils.KEY_4_SUB_NIGHT_PUSH_RECEIVE)) {
                JsonObject terms = mJsonObject.get(AppTermsUtils.KEY_4_SUB_NIGHT_PUSH_RECEIVE).getAsJsonObject();
                // Mirrors createdMarketing for the night push entry, with the same 0L fallback.
                return terms.get("created").getAsLong();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0L;
    }
}
