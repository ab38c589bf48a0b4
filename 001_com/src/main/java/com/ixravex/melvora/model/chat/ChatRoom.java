/*
 * Holds one chat room: id, title, image, language, counts, owner, timestamps, the members and
 * invites lists and the isDuplicatedAvailable flag. Its Parcelable wrapper reads and writes the
 * package-private fields directly. Firebase and Gson map the flag under "isDuplicatedMemberId".
 * Equality and hashing cover all thirteen fields, with the two lists compared by their own equals
 * and hashCode, so rooms differ when either list differs in content or order.
 */
package com.ixravex.melvora.model.chat;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

/**
 * Parceler works on these fields directly here, so renaming or retyping a field means changing the
 * Parcelable wrapper as well.
 */
@Parcel
public class ChatRoom {

    /**
     * The Java name and the stored name differ; Firebase data and Gson JSON both carry this flag
     * under isDuplicatedMemberId.
     */
    @PropertyName("isDuplicatedMemberId")
    @SerializedName("isDuplicatedMemberId")
    public boolean isDuplicatedAvailable;
    String id;
    String created;
    String title;
    String image;
    String lang;
    int count;
    int maxCount;
    /**
     * Either list may be null; the Parcelable wrapper keeps null apart from an empty list.
     */
    List<ChatMember> members;
    List<ChatMember> invites;
    String noti;
    long ownerId;
    long timestamp;
    
    /**
     * Parceler's read calls this no-argument constructor before it fills the fields, and
     * Firebase's mapper also needs one.
     */
    public ChatRoom() {
    }
    
    /**
     * Lets a subclass refuse equality; equals asks the other object, so both sides must accept.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ChatRoom;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChatRoom)) return false;
        ChatRoom other = (ChatRoom) o;
        if (!other.canEqual((Object)this)) return false;
        // The flag is compared first; reference fields then match when both are null or equals
        // holds.
        if (this.isDuplicatedAvailable() != other.isDuplicatedAvailable()) return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$created = this.getCreated();
        Object other$created = other.getCreated();
        if (this$created == null ? other$created != null : !this$created.equals(other$created)) return false;
        Object this$title = this.getTitle();
        Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        Object this$image = this.getImage();
        Object other$image = other.getImage();
        if (this$image == null ? other$image != null : !this$image.equals(other$image)) return false;
        Object this$lang = this.getLang();
        Object other$lang = other.getLang();
        if (this$lang == null ? other$lang != null : !this$lang.equals(other$lang)) return false;
        if (this.getCount() != other.getCount()) return false;
        if (this.getMaxCount() != other.getMaxCount()) return false;
        Object this$members = this.getMembers();
        Object other$members = other.getMembers();
        // Lists compare with List.equals, element by element in order, so the result depends on
        // ChatMember.equals.
        if (this$members == null ? other$members != null : !this$members.equals(other$members)) return false;
        Object this$invites = this.getInvites();
        Object other$invites = other.getInvites();
        if (this$invites == null ? other$invites != null : !this$invites.equals(other$invites)) return false;
        Object this$noti = this.getNoti();
        Object other$noti = other.getNoti();
        if (this$noti == null ? other$noti != null : !this$noti.equals(other$noti)) return false;
        if (this.getOwnerId() != other.getOwnerId()) return false;
        if (this.getTimestamp() != other.getTimestamp()) return false;
        return true;
    }
    
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        // true adds 79 and false adds 97; with a starting result of 1, the first step gives 1 * 59
        // + 79 = 138 for true and 156 for false.
        result = result * PRIME + (this.isDuplicatedAvailable() ? 79 : 97);
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $created = this.getCreated();
        result = result * PRIME + ($created == null ? 43 : $created.hashCode());
        Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        Object $image = this.getImage();
        result = result * PRIME + ($image == null ? 43 : $image.hashCode());
        Object $lang = this.getLang();
        result = result * PRIME + ($lang == null ? 43 : $lang.hashCode());
        result = result * PRIME + this.getCount();
        result = result * PRIME + this.getMaxCount();
        Object $members = this.getMembers();
        result = result * PRIME + ($members == null ? 43 : $members.hashCode());
        Object $invites = this.getInvites();
        result = result * PRIME + ($invites == null ? 43 : $invites.hashCode());
        Object $noti = this.getNoti();
        result = result * PRIME + ($noti == null ? 43 : $noti.hashCode());
        long $ownerId = this.getOwnerId();
        // ownerId and timestamp are folded to an int by XOR of their high and low 32 bits, the
        // same way Long.hashCode works.
        result = result * PRIME + (int) ($ownerId >>> 32 ^ $ownerId);
        long $timestamp = this.getTimestamp();
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
        return result;
    }
    
    public void setCount(int count) {
        this.count = count;
    }
    
    public void setCreated(String created) {
        this.created = created;
    }
    
    /**
     * The setter drops the is prefix from the field name.
     */
    public void setDuplicatedAvailable(boolean isDuplicatedAvailable) {
        this.isDuplicatedAvailable = isDuplicatedAvailable;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public void setImage(String image) {
        this.image = image;
    }
    
    /**
     * Keeps the given list reference without copying, so the caller's later changes to it show up
     * in this room; setMembers does the same.
     */
    public void setInvites(List<ChatMember> invites) {
        this.invites = invites;
    }
    
    public void setLang(String lang) {
        this.lang = lang;
    }
    
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
    
    public void setMembers(List<ChatMember> members) {
        this.members = members;
    }
    
    public void setNoti(String noti) {
        this.noti = noti;
    }
    
    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }
    
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    @Override
    public String toString() {
        // Prints the full member and invite lists, so the output grows with the size of the room.
        return "ChatRoom(isDuplicatedAvailable=" + this.isDuplicatedAvailable() + ", id=" + this.getId() + ", created=" + this.getCreated() + ", title=" + this.getTitle() + ", image=" + this.getImage() + ", lang=" + this.getLang() + ", count=" + this.getCount() + ", maxCount=" + this.getMaxCount() + ", members=" + this.getMembers() + ", invites=" + this.getInvites() + ", noti=" + this.getNoti() + ", ownerId=" + this.getOwnerId() + ", timestamp=" + this.getTimestamp() + ")";
    }
    
    /**
     * The getter keeps the is prefix and returns the field unchanged.
     */
    public boolean isDuplicatedAvailable() {
        return this.isDuplicatedAvailable;
    }
    
    public String getId() {
        return this.id;
    }
    
    public String getCreated() {
        return this.created;
    }
    
    public String getTitle() {
        return this.title;
    }
    
    public String getImage() {
        return this.image;
    }
    
    public String getLang() {
        return this.lang;
    }
    
    public int getCount() {
        return this.count;
    }
    
    public int getMaxCount() {
        return this.maxCount;
    }
    
    public List<ChatMember> getMembers() {
        return this.members;
    }
    
    public List<ChatMember> getInvites() {
        return this.invites;
    }
    
    public String getNoti() {
        return this.noti;
    }
    
    public long getOwnerId() {
        return this.ownerId;
    }
    
    public long getTimestamp() {
        return this.timestamp;
    }
}
