package io.obnovex.entity.user;

import com.google.gson.JsonObject;

import io.obnovex.entity.TPEntity;

/**
 * A user as the ObnoVex server sends it: "id", "username", "profileImageUrl" and, as a channel
 * member, "lastReadAt".
 */
public class TPUser extends TPEntity {

    public TPUser(JsonObject jsonObject) {
        super(jsonObject);
    }

    public String getUserId() {
        return getProperty("id");
    }

    public String getUsername() {
        return getProperty("username");
    }

    public String getProfileImageUrl() {
        return getProperty("profileImageUrl");
    }

    public long getLastReadAt() {
        return getLong("lastReadAt");
    }
}
