/*
 * Builds the ObnoVex REST requests, each a relative path plus a JSON body, and sends them through
 * OkHttpUtil's get, postJson, put and delete. Every call wraps its listener in a JsonCallback,
 * which parses the answer text into a JsonObject or reports a failure with onException. Login is
 * the one call that reads the answer itself: it hands the sessionId to OkHttpUtil before its
 * listener runs. List calls page by a last-seen id passed as a query parameter.
 */
package io.obnovex.internal.api;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.obnovex.internal.http.OkHttpCallback;
import io.obnovex.internal.http.OkHttpUtil;

import java.util.List;

/**
 * The ObnoVex REST calls: builds each request's path and JSON body for OkHttpUtil and hands the
 * answer on as a JsonObject. The session id from a login becomes the session token of the later
 * requests.
 */
public class ObnoVexImpl {

    /**
     * Gson is thread-safe, so this one instance serves every request body and every answer.
     */
    private static final Gson mGson = new Gson();

    /**
     * The only place the context and app id reach OkHttpUtil; the request methods pass relative
     * paths alone.
     */
    public static void init(Context context, String appId) {
        OkHttpUtil.init(context, appId);
    }

    public static void loginWithAnonymous(String userId, String deviceId, String nickname, String profileUrl, JsonObject customField, final OkHttpCallback<JsonObject> listener) {
        // Sends the same login request, with token as JSON null.
        loginWithToken(userId, null, deviceId, nickname, profileUrl, customField, listener);
    }

    public static void loginWithToken(String userId, String token, String deviceId, String nickname, String profileUrl, JsonObject customField, final OkHttpCallback<JsonObject> listener) {
        // Gson's addProperty and add turn a null argument into JSON null, so a missing nickname,
        // profile URL or customField is still sent, as null.
        JsonObject body = new JsonObject();
        body.addProperty("userId", userId);
        body.addProperty("token", token);
        body.addProperty("deviceId", deviceId);
        body.addProperty("username", nickname);
        body.addProperty("profileImageUrl", profileUrl);
        body.add("customField", customField);
        OkHttpUtil.postJson("/users/login", body.toString(), new JsonCallback(listener) {
            @Override
            public void onResponse(String text) {
                JsonObject answer = parse(text);
                if (answer != null) {
                    OkHttpUtil.setSessionToken(answer.get("sessionId").getAsString());
                }
                deliver(answer);
            }
        });
    }

    public static void registerFCMToken(String fcmToken, OkHttpCallback<JsonObject> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("fcmToken", fcmToken);
        OkHttpUtil.put("/users/me/fcm-token", body.toString(), new JsonCallback(listener));
    }

    public static void logout(OkHttpCallback<JsonObject> listener) {
        OkHttpUtil.postJson("/users/logout", "{}", new JsonCallback(listener));
    }

    public static void updateUserProfile(String newNickName, String newProfileUrl, JsonObject customField, OkHttpCallback<JsonObject> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("username", newNickName);
        body.addProperty("profileImageUrl", newProfileUrl);
        body.add("customField", customField);
        OkHttpUtil.put("/users/me", body.toString(), new JsonCallback(listener));
    }

    public static void deleteUser(OkHttpCallback<JsonObject> listener) {
        OkHttpUtil.delete("/users/me", "{}", new JsonCallback(listener));
    }

    public static void getBlockedUserList(String lastUserId, OkHttpCallback<JsonObject> listener) {
        // With a null lastUserId the path has no query, as for a first page.
        OkHttpUtil.get("/users/me/blocked" + query("lastUserId", lastUserId), new JsonCallback(listener));
    }

    public static void blockUser(String userId, OkHttpCallback<JsonObject> listener) {
        // Uri.encode keeps the id in one path segment, and the POST carries an empty object as its
        // body.
        OkHttpUtil.postJson("/users/me/blocked/" + Uri.encode(userId), "{}", new JsonCallback(listener));
    }

    public static void unblockUser(String userId, OkHttpCallback<JsonObject> listener) {
        OkHttpUtil.delete("/users/me/blocked/" + Uri.encode(userId), "{}", new JsonCallback(listener));
    }

    public static void getTotalUnreadCount(OkHttpCallback<JsonObject> listener) {
        OkHttpUtil.get("/channels/unread-count", new JsonCallback(listener));
    }

    public static void getChannelList(String lastChannelId, OkHttpCallback<JsonObject> listener) {
        OkHttpUtil.get("/channels" + query("lastChannelId", lastChannelId), new JsonCallback(listener));
    }

    public static void getPublicChannelList(String lastChannelId, OkHttpCallback<JsonObject> listener) {
        OkHttpUtil.get("/channels/public" + query("lastChannelId", lastChannelId), new JsonCallback(listener));
    }

    public static void getHiddenChannelList(String lastChannelId, OkHttpCallback<JsonObject> listener) {
        OkHttpUtil.get("/channels/hidden" + query("lastChannelId", lastChannelId), new JsonCallback(listener));
    }

    /**
     * filePath is not sent: OkHttpUtil carries JSON bodies only.
     */
    public static void createChannel(List<String> targetUserIds, String title, boolean isPublic, int maxMemberCount, boolean hiddenOnCreate, String message, String pushMessage, String data, String filePath, JsonObject customField, OkHttpCallback<JsonObject> listener) {
        JsonObject body = new JsonObject();
        // toJsonTree turns the list into a JSON array of strings; a null list becomes JSON null.
        body.add("userIds", mGson.toJsonTree(targetUserIds));
        body.addProperty("name", title);
        // Visibility is sent as the text "public" or "private", not as a boolean.
        body.addProperty("type", isPublic ? "public" : "private");
        body.addProperty("maxMemberCount", maxMemberCount);
        body.addProperty("hiddenOnCreate", hiddenOnCreate);
        body.addProperty("message", message);
        body.addProperty("pushMessage", pushMessage);
        body.addProperty("data", data);
        body.add("customField", customField);
        OkHttpUtil.postJson("/channels", body.toString(), new JsonCallback(listener));
    }

    public static void updateChannel(String channelId, int maxMemberCount, boolean hiddenOnLeave, String title, String imageUrl, String thumbnailUrl, JsonObject customField, OkHttpCallback<JsonObject> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("maxMemberCount", maxMemberCount);
        body.addProperty("hiddenOnLeave", hiddenOnLeave);
        body.addProperty("name", title);
        body.addProperty("imageUrl", imageUrl);
        body.addProperty("thumbnailUrl", thumbnailUrl);
        body.add("data", customField);
        OkHttpUtil.put(channel(channelId), body.toString(), new JsonCallback(listener));
    }

    public static void sendMessage(String channelId, String message, String data, JsonObject customField, OkHttpCallback<JsonObject> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("text", message);
        body.addProperty("data", data);
        body.add("customField", customField);
        // Messages go under the channel's path, with message sent as "text" and data as a plain
        // string.
        OkHttpUtil.postJson(channel(channelId) + "/messages", body.toString(), new JsonCallback(listener));
    }

    public static void getMessageList(String channelId, String lastMessageId, OkHttpCallback<JsonObject> listener) {
        // Messages page by lastMessageId in the same way that channels page by lastChannelId.
        OkHttpUtil.get(channel(channelId) + "/messages" + query("lastMessageId", lastMessageId), new JsonCallback(listener));
    }

    public static void markAsReadChannel(String channelId, OkHttpCallback<JsonObject> listener) {
        // Calls with no fields still send "{}", since OkHttpUtil's put, postJson and delete each
        // take a body.
        OkHttpUtil.put(channel(channelId) + "/read", "{}", new JsonCallback(listener));
    }

    public static void markAsReadAllChannel(OkHttpCallback<JsonObject> listener) {
        OkHttpUtil.put("/channels/read", "{}", new JsonCallback(listener));
    }

    public static void freezeChannel(String channelId, OkHttpCallback<JsonObject> listener) {
        OkHttpUtil.put(channel(channelId) + "/freeze", "{}", new JsonCallback(listener));
    }

    public static void unfreezeChannel(String channelId, OkHttpCallback<JsonObject> listener) {
        OkHttpUtil.put(channel(channelId) + "/unfreeze", "{}", new JsonCallback(listener));
    }

    public static void hideChannel(String channelId, OkHttpCallback<JsonObject> listener) {
        OkHttpUtil.put(channel(channelId) + "/hide", "{}", new JsonCallback(listener));
    }

    public static void hideAllChannel(OkHttpCallback<JsonObject> listener) {
        OkHttpUtil.put("/channels/hide", "{}", new JsonCallback(listener));
    }

    public static void showChannel(String channelId, OkHttpCallback<JsonObject> listener) {
        OkHttpUtil.put(channel(channelId) + "/show", "{}", new JsonCallback(listener));
    }

    public static void joinChannel(String channelId, OkHttpCallback<JsonObject> listener) {
        joinChannel(channelId, null, listener);
    }

    /**
     * Without a password the body is {"password":null}.
     */
    public static void joinChannel(String channelId, String password, OkHttpCallback<JsonObject> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("password", password);
        OkHttpUtil.postJson(channel(channelId) + "/join", body.toString(), new JsonCallback(listener));
    }

    public static void leaveChannel(String channelId, boolean hidePreviousMessages, OkHttpCallback<JsonObject> listener) {
        JsonObject body = new JsonObject();
        body.addProperty("hidePreviousMessages", hidePreviousMessages);
        OkHttpUtil.postJson(channel(channelId) + "/leave", body.toString(), new JsonCallback(listener));
    }

    public static void addMemberToChannel(String channelId, List<String> targetUserIds, OkHttpCallback<JsonObject> listener) {
        OkHttpUtil.postJson(channel(channelId) + "/members", users(targetUserIds), new JsonCallback(listener));
    }

    public static void removeMemberToChannel(String channelId, List<String> targetUserIds, OkHttpCallback<JsonObject> listener) {
        // Removing, unbanning and unmuting use DELETE with the same {"userIds":[...]} body that
        // adding, banning and muting POST to the same path.
        OkHttpUtil.delete(channel(channelId) + "/members", users(targetUserIds), new JsonCallback(listener));
    }

    public static void banMemberToChannel(String channelId, List<String> targetUserIds, OkHttpCallback<JsonObject> listener) {
        OkHttpUtil.postJson(channel(channelId) + "/banned", users(targetUserIds), new JsonCallback(listener));
    }

    public static void unBanMemberToChannel(String channelId, List<String> targetUserIds, OkHttpCallback<JsonObject> listener) {
        OkHttpUtil.delete(channel(channelId) + "/banned", users(targetUserIds), new JsonCallback(listener));
    }

    public static void muteMemberToChannel(String channelId, List<String> targetUserIds, OkHttpCallback<JsonObject> listener) {
        OkHttpUtil.postJson(channel(channelId) + "/muted", users(targetUserIds), new JsonCallback(listener));
    }

    public static void unMuteMemberToChannel(String channelId, List<String> targetUserIds, OkHttpCallback<JsonObject> listener) {
        OkHttpUtil.delete(channel(channelId) + "/muted", users(targetUserIds), new JsonCallback(listener));
    }

    public static void ping(OkHttpCallback<JsonObject> listener) {
        OkHttpUtil.put("/users/me/ping", "{}", new JsonCallback(listener));
    }

    private static String channel(String channelId) {
        // Uri.encode keeps the id a single path segment: "a/b" becomes "/channels/a%2Fb".
        return "/channels/" + Uri.encode(channelId);
    }

    private static String query(String key, String value) {
        // A null value adds nothing. Otherwise the value is encoded, so key "lastChannelId" with
        // "a b" gives "?lastChannelId=a%20b".
        return value == null ? "" : "?" + key + "=" + Uri.encode(value);
    }

    private static String users(List<String> targetUserIds) {
        // Builds {"userIds":["u1","u2"]} for the list u1, u2; an empty list gives {"userIds":[]}.
        JsonObject body = new JsonObject();
        JsonArray array = new JsonArray();
        for (String userId : targetUserIds) {
            array.add(userId);
        }
        body.add("userIds", array);
        return body.toString();
    }

    /**
     * Parses the answer text for a JsonObject listener. An answer that is no JSON object is
     * reported as an exception with code 0.
     */
    private static class JsonCallback implements OkHttpCallback<String> {
        /**
         * May be null, in which case answers and failures are dropped.
         */
        private final OkHttpCallback<JsonObject> mListener;

        JsonCallback(OkHttpCallback<JsonObject> listener) {
            mListener = listener;
        }

        JsonObject parse(String text) {
            try {
                // Gson returns null for null or empty text, which becomes an empty object, so the
                // listener still gets onResponse. A JSON array, a primitive or malformed text
                // throws and lands in the catch.
                JsonObject answer = mGson.fromJson(text, JsonObject.class);
                return answer != null ? answer : new JsonObject();
            } catch (Exception e) {
                // Reports the parse failure with code 0 and returns null, which deliver drops, so
                // the listener does not also get onResponse.
                onException(0, e);
                return null;
            }
        }

        void deliver(JsonObject answer) {
            if (answer == null) {
                return;
            }
            if (mListener != null) mListener.onResponse(answer);
        }

        @Override
        public void onResponse(String text) {
            // The path for every call except login: parse, then deliver.
            deliver(parse(text));
        }

        @Override
        public void onException(int exceptionCode, Exception e) {
            // Passes the transport's code and exception on unchanged.
            if (mListener != null) mListener.onException(exceptionCode, e);
        }
    }
}
