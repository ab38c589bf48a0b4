/*
 * Reads and writes a user's terms-consent record on a remote service, turning the JSON replies
 * into an AppTerms object or a single offerwall flag. Each method builds the same per-user URL,
 * whose base comes from the melvora.termsUrl system property with a fixed default. It then sends a
 * GET to read or a JSON POST to write through OkHttpRequest. The inner callback parses the reply
 * text with Gson and forwards either the result or a failure to the caller's listener. A transport
 * failure passes its code and exception through unchanged, while a reply that cannot be used is
 * reported as code 0 with a null exception.
 */
package com.ixravex.melvora.terms.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixravex.melvora.terms.AppTerms;
import com.ixravex.melvora.terms.api.callback.OkHttpCallback;
import com.ixravex.melvora.terms.api.util.OkHttpRequest;

public class ServiceAPI {

    /**
     * Needs a non-null listener, since both paths call it without a check. The listener gets an
     * AppTerms only when the reply has result true and a tos object.
     */
    public static void getAppTermsInfo(Context context, String uId, final OkHttpCallback<AppTerms> listener) {
        String url = System.getProperty("melvora.termsUrl", "https://terms.example") + "/tos/info/v1/" + uId + "/?appId=YOUR_APP_ID";
        OkHttpRequest.get(url, new OkHttpCallback<String>() {
            @Override
            public void onResponse(String jsonString) {
                AppTerms terms = null;
                // Any parse problem, such as a body that is not JSON or a missing result key, is
                // caught here and leaves terms null. It then ends in the same onException(0, null)
                // call as a reply with result false.
                try {
                    JsonObject root = new Gson().fromJson(jsonString, JsonObject.class);

                    if (root.get("result").getAsBoolean() && root.has("tos")) {
                        terms = new AppTerms(root.get("tos").getAsJsonObject());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (terms != null) {
                    listener.onResponse(terms);
                    return;
                }

                listener.onException(0, null);
            }

            @Override
            public void onException(int code, Exception exception) {
                listener.onException(code, exception);
            }
        });
    }

    /**
     * Reduces the reply to one boolean: for {"result":true,"tos":{"OFFERWALL":{"status":true}}}
     * the listener gets true. A reply with result false, or with no OFFERWALL entry, still gives
     * onResponse(false) rather than an error.
     */
    public static void getThirdPartAppTermsInfo(Context context, String uId, final OkHttpCallback<Boolean> listener) {
        String url = System.getProperty("melvora.termsUrl", "https://terms.example") + "/tos/info/v1/" + uId + "/?appId=YOUR_APP_ID";
        OkHttpRequest.get(url, new OkHttpCallback<String>() {
            @Override
            public void onResponse(String jsonString) {
                boolean status = false;
                try {
                    JsonObject root = new Gson().fromJson(jsonString, JsonObject.class);

                    if (root.get("result").getAsBoolean() && root.has("tos") && root.get("tos").getAsJsonObject().has("OFFERWALL")) {
                        status = root.get("tos").getAsJsonObject().get("OFFERWALL").getAsJsonObject().get("status").getAsBoolean();
                    }
                } catch (Exception e) {
                    // Only a thrown exception, for example when OFFERWALL has no status field, is
                    // reported as a failure; the return keeps onResponse from also firing.
                    e.printStackTrace();
                    listener.onException(0, null);
                    return;
                }
                listener.onResponse(status);
            }

            @Override
            public void onException(int code, Exception exception) {
                listener.onException(code, exception);
            }
        });
    }

    /**
     * Posts the five consent flags as a JSON object keyed TOS, PRIVACY, LOCATION, MARKETING and
     * NIGHT, and parses the reply the same way as getAppTermsInfo. The listener may be null here,
     * in which case the result is dropped.
     */
    public static void setAppTermsInfo(Context context, String uId, boolean tos, boolean privacy, boolean location,
                                       boolean marketing, boolean night, final OkHttpCallback<AppTerms> listener) {
        String url = System.getProperty("melvora.termsUrl", "https://terms.example") + "/tos/info/v1/" + uId + "/?appId=YOUR_APP_ID";

        JsonObject body = new JsonObject();
        body.addProperty("TOS", tos);
        body.addProperty("PRIVACY", privacy);
        body.addProperty("LOCATION", location);
        body.addProperty("MARKETING", marketing);
        body.addProperty("NIGHT", night);

        OkHttpRequest.postJson(url, new Gson().toJson(body), new OkHttpCallback<String>() {
            @Override
            public void onResponse(String jsonString) {
                AppTerms terms = null;
                try {
                    JsonObject root = new Gson().fromJson(jsonString, JsonObject.class);

                    if (root.get("result").getAsBoolean() && root.has("tos")) {
                        terms = new AppTerms(root.get("tos").getAsJsonObject());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (terms != null) {
                    if (listener != null) {
                        listener.onResponse(terms);
                    }
                    return;
                }

                if (listener != null) {
                    listener.onException(0, null);
                }
            }

            @Override
            public void onException(int code, Exception exception) {
                if (listener != null) {
                    listener.onException(code, exception);
                }
            }
        });
    }

    /**
     * Posts {"OFFERWALL":true} and reads back the stored offerwall status with the same rules as
     * getThirdPartAppTermsInfo, again accepting a null listener.
     */
    public static void setThirdPartAppTermsInfo(Context context, String uId, final OkHttpCallback<Boolean> listener) {
        String url = System.getProperty("melvora.termsUrl", "https://terms.example") + "/tos/info/v1/" + uId + "/?appId=YOUR_APP_ID";

        JsonObject body = new JsonObject();
        body.addProperty("OFFERWALL", true);

        OkHttpRequest.postJson(url, new Gson().toJson(body), new OkHttpCallback<String>() {
            @Override
            public void onResponse(String jsonString) {
                boolean status = false;
                try {
                    JsonObject root = new Gson().fromJson(jsonString, JsonObject.class);

                    if (root.get("result").getAsBoolean() && root.has("tos") && root.get("tos").getAsJsonObject().has("OFFERWALL")) {
                        status = root.get("tos").getAsJsonObject().get("OFFERWALL").getAsJsonObject().get("status").getAsBoolean();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onException(0, null);
                    }
                    return;
                }

                if (listener != null) {
                    listener.onResponse(status);
                }
            }

            @Override
            public void onException(int code, Exception exception) {
                if (listener != null) {
                    listener.onException(code, exception);
                }
            }
        });
    }
}
