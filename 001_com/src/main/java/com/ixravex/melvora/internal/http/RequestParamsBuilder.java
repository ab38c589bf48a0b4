/*
 * Collects request parameters into one JSON object through chained put calls. build then
 * serializes that object and AES-encrypts it with the key stored under "deviceAESKey" in
 * preferences. Every put and build shares the same jsonObject, so values put after a build keep
 * accumulating, and a second build encrypts all of them again.
 */
package com.ixravex.melvora.internal.http;

import android.content.Context;

import com.ixravex.melvora.util.EncryptUtil;
import com.ixravex.melvora.util.LogUtil;
import com.ixravex.melvora.util.PrefUtil_;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParamsBuilder {

    private JSONObject jsonObject = new JSONObject();
    private Context context;

    private RequestParamsBuilder() {

    }

    public RequestParamsBuilder(Context context) {
        this.context = context;
    }

    /**
     * A failure while reading the key or encrypting is logged and returned as an empty string
     * instead of an exception, so callers must treat "" as a failed build.
     */
    public String build() {
        try {
            String aesKey = PrefUtil_.getInstance_(context).getString("deviceAESKey");
            return EncryptUtil.AESEncode(jsonObject.toString(), aesKey);
        } catch (Throwable e) {
            LogUtil.print(e);
        }

        return "";
    }

    /**
     * JSONObject.put replaces any existing value for the same key, so a repeated key keeps only
     * the last value given.
     */
    public RequestParamsBuilder put(String key, String value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            LogUtil.print(e);
        }

        return this;
    }

    public RequestParamsBuilder put(String key, int value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            LogUtil.print(e);
        }

        return this;
    }

    /**
     * The float is widened to a double. A NaN or infinite value makes JSONObject.put throw; the
     * exception is logged and the key is left out.
     */
    public RequestParamsBuilder put(String key, float value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            LogUtil.print(e);
        }

        return this;
    }
}
