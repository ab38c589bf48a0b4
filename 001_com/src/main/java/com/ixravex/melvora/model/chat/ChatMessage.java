/*
 * Holds one chat message as a Realm object that is also mapped to Firebase and passed through
 * Parcels. Every public getter and setter for the Realm-managed fields goes through a realmGet$ or
 * realmSet$ accessor, which here just reads or writes the field, so a subclass that overrides
 * those accessors serves the same calls. Annotations decide where each field lives. clientKey is
 * the Realm primary key. date and time are left out of both Firebase and Realm, status is left out
 * of Firebase only, and media is named "files" in Firebase. Equality and hashing cover all eleven
 * fields.
 */
package com.ixravex.melvora.model.chat;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.PropertyName;

import io.realm.ChatMessageRealmProxy;
import io.realm.ChatMessageRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;

/**
 * BEAN serialization makes Parceler go through the getters and setters, and listing the proxy
 * class under implementations lets a proxy instance be parcelled as a ChatMessage.
 */
@Parcel(analyze = ChatMessage.class, implementations = ChatMessageRealmProxy.class, value = Parcel.Serialization.BEAN)
public class ChatMessage extends RealmObject implements ChatMessageRealmProxyInterface {
    public static final String TYPE_INFO = "info";
    public static final String TYPE_CHAT = "chat";

    public static final String INFO_ENTER = "enter";
    public static final String INFO_LEAVE = "leave";

    /**
     * Local delivery states held in status; every new instance starts at STATUS_NORMAL (0) through
     * the constructor.
     */
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_SENDING = 1;
    public static final int STATUS_FAIL = 2;

    String id;
    /**
     * As the Realm primary key, clientKey must be unique among stored messages; it is also the
     * first field equals and hashCode use.
     */
    @PrimaryKey String clientKey;
    String created;
    String message;
    ChatMember slot;
    long timestamp;
    String type;
    /**
     * Firebase reads and writes this field under the name "files" instead of "media".
     */
    @PropertyName("files")
    public ChatMedia media;
    /**
     * Neither Firebase nor Realm keeps date or time, so they hold a value only in memory and in a
     * Parcel round trip.
     */
    @Exclude @Ignore String date;
    @Exclude @Ignore String time;
    /**
     * Realm stores status but Firebase does not, so a remote copy never carries the local sending
     * or failed state.
     */
    @Exclude int status;

    public ChatMessage() {
        // A Realm proxy gets its object context injected before any accessor is called on it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Routed through realmSet$status so that a proxy instance records STATUS_NORMAL in its own
        // storage too.
        setStatus(STATUS_NORMAL);
    }

    public void setClientKey(String clientKey) {
        realmSet$clientKey(clientKey);
    }

    public void setCreated(String created) {
        realmSet$created(created);
    }

    /**
     * Unlike most setters, setDate and setTime write the field directly, since Realm does not
     * manage these two.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setMedia(ChatMedia media) {
        realmSet$media(media);
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    public void setSlot(ChatMember slot) {
        realmSet$slot(slot);
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    @Override
    public String toString() {
        // Prints all eleven fields through the getters, so slot and media appear through their own
        // toString.
        return "ChatMessage(clientKey=" + this.getClientKey() + ", id=" + this.getId() + ", created=" + this.getCreated() + ", message=" + this.getMessage() + ", slot=" + this.getSlot() + ", timestamp=" + this.getTimestamp() + ", type=" + this.getType() + ", media=" + this.getMedia() + ", date=" + this.getDate() + ", time=" + this.getTime() + ", status=" + this.getStatus() + ")";
    }

    /**
     * Lets a subclass refuse equality; equals asks the other object, so both sides must accept for
     * two messages to be equal.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ChatMessage;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChatMessage)) return false;
        ChatMessage other = (ChatMessage) o;
        if (!other.canEqual((Object)this)) return false;
        // Reference fields match when both are null or equals holds; timestamp and status compare
        // with !=.
        Object this$clientKey = this.getClientKey();
        Object other$clientKey = other.getClientKey();
        if (this$clientKey == null ? other$clientKey != null : !this$clientKey.equals(other$clientKey)) return false;
        Object this$id = this.getId();
        Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$created = this.getCreated();
        Object other$created = other.getCreated();
        if (this$created == null ? other$created != null : !this$created.equals(other$created)) return false;
        Object this$message = this.getMessage();
        Object other$message = other.getMessage();
        if (this$message == null ? other$message != null : !this$message.equals(other$message)) return false;
        Object this$slot = this.getSlot();
        Object other$slot = other.getSlot();
        if (this$slot == null ? other$slot != null : !this$slot.equals(other$slot)) return false;
        if(this.getTimestamp() != other.getTimestamp()) return false;
        Object this$type = this.getType();
        Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        Object this$media = this.getMedia();
        Object other$media = other.getMedia();
        if (this$media == null ? other$media != null : !this$media.equals(other$media)) return false;
        Object this$date = this.getDate();
        Object other$date = other.getDate();
        if (this$date == null ? other$date != null : !this$date.equals(other$date)) return false;
        Object this$time = this.getTime();
        Object other$time = other.getTime();
        if (this$time == null ? other$time != null : !this$time.equals(other$time)) return false;
        if(this.getStatus() != other.getStatus()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result * 59 plus its hash, with 43 standing in for null; since
        // equals checks the same fields, equal messages get equal hashes.
        int PRIME = 59;
        int result = 1;
        Object $clientKey = this.getClientKey();
        result = result * PRIME + ($clientKey == null ? 43 : $clientKey.hashCode());
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $created = this.getCreated();
        result = result * PRIME + ($created == null ? 43 : $created.hashCode());
        Object $message = this.getMessage();
        result = result * PRIME + ($message == null ? 43 : $message.hashCode());
        Object $slot = this.getSlot();
        result = result * PRIME + ($slot == null ? 43 : $slot.hashCode());
        long $timestamp = this.getTimestamp();
        // A long folds to an int by XOR of its high and low halves: 0x1_0000_0002 becomes 1 ^
        // 0x1_0000_0002, which casts to 3.
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
        Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        Object $media = this.getMedia();
        result = result * PRIME + ($media == null ? 43 : $media.hashCode());
        Object $date = this.getDate();
        result = result * PRIME + ($date == null ? 43 : $date.hashCode());
        Object $time = this.getTime();
        result = result * PRIME + ($time == null ? 43 : $time.hashCode());
        result = result * PRIME + this.getStatus();
        return result;
    }

    public String getClientKey() {
        return this.realmGet$clientKey();
    }

    public String getId() {
        return this.realmGet$id();
    }

    public String getCreated() {
        return this.realmGet$created();
    }

    public String getMessage() {
        return this.realmGet$message();
    }

    public ChatMember getSlot() {
        return this.realmGet$slot();
    }

    public long getTimestamp() {
        return this.realmGet$timestamp();
    }

    public String getType() {
        return this.realmGet$type();
    }

    public ChatMedia getMedia() {
        return this.realmGet$media();
    }

    @Exclude
    public String getDate() {
        return this.date;
    }

    @Exclude
    public String getTime() {
        return this.time;
    }

    /**
     * status is read through the accessor, because Realm still stores it even though Firebase
     * skips it.
     */
    @Exclude
    public int getStatus() {
        return this.realmGet$status();
    }

    /**
     * Each accessor reads or writes its field directly here; the public getters and setters all go
     * through these methods.
     */
    @Override
    public String realmGet$clientKey() {
        return this.clientKey;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$created() {
        return this.created;
    }

    @Override
    public String realmGet$message() {
        return this.message;
    }

    @Override
    public ChatMember realmGet$slot() {
        return this.slot;
    }

    @Override
    public long realmGet$timestamp() {
        return this.timestamp;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public ChatMedia realmGet$media() {
        return this.media;
    }

    @Override
    public int realmGet$status() {
        return this.status;
    }

    @Override
    public void realmSet$clientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$created(String created) {
        this.created = created;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public void realmSet$slot(ChatMember slot) {
        this.slot = slot;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$media(ChatMedia media) {
        this.media = media;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }
}
