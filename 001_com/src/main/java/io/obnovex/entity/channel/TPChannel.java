/*
 * Wraps a channel JSON object and, during construction, turns its lastMessage, members,
 * bannedUsers and mutedUser entries into entity objects held in lists and a map. Scalar fields are
 * read on demand through the inherited getters. Muted users are resolved by id against the member
 * map built just before, so the order of steps in the constructor matters. getMessageUnreadCount
 * combines member read times with the current user to count who has not yet read a given message.
 */
package io.obnovex.entity.channel;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.obnovex.ObnoVex;
import io.obnovex.entity.TPEntity;
import io.obnovex.entity.user.TPUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TPChannel extends TPEntity {

    public static final String TYPE_PUBLIC = "public";
    public static final String TYPE_PRIVATE = "private";
    public static final String TYPE_INVITATION_ONLY = "invitationOnly";

    /**
     * Member lookup by user id. A later member with the same id replaces the earlier entry here,
     * while mUsers keeps both.
     */
    private Map<String, TPUser> mUserMap = new HashMap<>();
    private List<TPUser> mUsers = new ArrayList<>();
    private List<TPUser> mBannedUsers = new ArrayList<>();
    private List<TPUser> mMutedUsers = new ArrayList<>();
    private TPMessage mLastMessage;

    public TPChannel(JsonObject jsonObject) {
        super(jsonObject);

        // Each optional key is parsed only when it is present and not JSON null; otherwise the
        // field stays null or the list stays empty.
        if (mJsonObject.has("lastMessage") && !mJsonObject.get("lastMessage").isJsonNull()) {
            mLastMessage = new TPMessage(getAsJsonObject("lastMessage"));
        }

        if (mJsonObject.has("members") && !mJsonObject.get("members").isJsonNull()) {
            JsonArray array = getAsJsonArray("members");
            for (JsonElement element : array) {
                TPUser user = new TPUser(element.getAsJsonObject());
                mUsers.add(user);
                mUserMap.put(user.getUserId(), user);
            }
        }

        if (mJsonObject.has("bannedUsers") && !mJsonObject.get("bannedUsers").isJsonNull()) {
            JsonArray array = getAsJsonArray("bannedUsers");
            for (JsonElement element : array) {
                TPUser user = new TPUser(element.getAsJsonObject());
                mBannedUsers.add(user);
            }
        }

        // This must run after the members loop, because each entry is a user id string looked up
        // in mUserMap; an id that matches no member adds null to mMutedUsers.
        if (mJsonObject.has("mutedUser") && !mJsonObject.get("mutedUser").isJsonNull()) {
            JsonArray array = getAsJsonArray("mutedUser");
            for (JsonElement element : array) {
                TPUser user = mUserMap.get(element.getAsString());
                mMutedUsers.add(user);
            }
        }
    }

    /**
     * These getters return the internal collections themselves, so a caller's changes show up in
     * this channel.
     */
    public Map<String, TPUser> getMemberMap() {
        return mUserMap;
    }

    public List<TPUser> getMembers() {
        return mUsers;
    }

    public List<TPUser> getBannedUsers() {
        return mBannedUsers;
    }

    public List<TPUser> getMutedUsers() {
        return mMutedUsers;
    }

    public String getChannelId() {
        return getProperty("id");
    }

    public String getChannelName() {
        return getProperty("name");
    }

    public String getChannelOwnerId() {
        return getProperty("ownerId");
    }

    public TPMessage getLastMessage() {
        return mLastMessage;
    }

    public boolean isFrozen() {
        return getBoolean("isFrozen");
    }

    public int getUnreadCount() {
        return getInt("unreadCount");
    }

    /**
     * This is read from the memberCount key, not from the size of getMembers(), so the two values
     * can differ.
     */
    public int getMemberCount() {
        return getInt("memberCount");
    }
    public int getMemberMaxCount() {
        return getInt("maxMemberCount");
    }

    public String getInvitationCode() {
        return getProperty("invitationCode");
    }

    public JsonObject getData() {
        return getAsJsonObject("data");
    }

    public String getImageUrl() {
        return getProperty("imageUrl");
    }

    /**
     * Counts members other than the current user whose lastReadAt is earlier than the message's
     * createdAt. For example, take members with read times 100, 200 and 300, where the first is
     * the current user, and a message created at 250: only the member at 200 counts, so the result
     * is 1.
     */
    public int getMessageUnreadCount(TPMessage message) {
        int count = 0;
        for (TPUser user : getMembers()) {
            // ObnoVex.getCurrentUser() is called once per member, so a current user must exist
            // whenever the channel has members.
            if (TextUtils.equals(user.getUserId(), ObnoVex.getCurrentUser().getUserId())) {
                continue;
            }

            // The comparison is strict, so a read time equal to createdAt counts as read.
            if(user.getLastReadAt() < message.getCreatedAt()) {
                count ++;
            }
        }
        return count;
    }
}
