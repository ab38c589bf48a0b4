/*
 * Read-only view over one message JSON object. Each getter reads a single key through the
 * inherited helpers, and nothing is parsed ahead of time.
 */
package io.obnovex.entity.channel;

import com.google.gson.JsonObject;

import io.obnovex.entity.TPEntity;

public class TPMessage extends TPEntity {

    public static final String TYPE_TEXT = "text";
    public static final String TYPE_ADMIN = "admin";
    public static final String TYPE_CUSTOM = "custom";

    public TPMessage(JsonObject jsonObject) {
        super(jsonObject);
    }

    public String getMessageId() {
        return getProperty("id");
    }

    public String getChannelId() {
        return getProperty("channelId");
    }

    public String getUserId() {
        return getProperty("userId");
    }

    public String getUsername() {
        return getProperty("username");
    }

    public String getUserProfileImage() {
        return getProperty("profileImageUrl");
    }

    public String getText() {
        return getProperty("text");
    }

    public String getType() {
        return getProperty("type");
    }

    /**
     * Returns the nested data object as read by the inherited helper; it is not copied here.
     */
    public JsonObject getData() {
        return getAsJsonObject("data");
    }

    /**
     * createdAt is read as a long; TPChannel.getMessageUnreadCount compares it against each
     * member's lastReadAt.
     */
    public long getCreatedAt() {
        return getLong("createdAt");
    }
}
