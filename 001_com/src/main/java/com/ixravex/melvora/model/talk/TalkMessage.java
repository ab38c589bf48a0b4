/*
 * Describes one chat message that Gson fills from JSON, Realm stores, and Parceler moves between
 * Android components. Persisted fields are reached through realmGet$/realmSet$ pairs so that a
 * Realm proxy can redirect them. The public getters and setters delegate to those pairs, and
 * Lombok's @Data adds the remaining members. The Parceler settings ask for bean access, which
 * matches the getter and setter calls in TalkMessage$$Parcelable, and also name the Realm proxy
 * class. ListParcelConverter parcels a list one item at a time.
 */
package com.ixravex.melvora.model.talk;

import com.google.gson.annotations.SerializedName;
import com.ixravex.melvora.internal.realm.RealmListParcelConverter;

import io.realm.RealmObject;
import io.realm.TalkMessageRealmProxy;
import io.realm.TalkMessageRealmProxyInterface;
import io.realm.annotations.Ignore;
import io.realm.internal.RealmObjectProxy;

import lombok.Data;

import org.parceler.Parcel;
import org.parceler.Parcels;

@Data
@Parcel(
    value = Parcel.Serialization.BEAN,
    analyze = {TalkMessage.class},
    implementations = {TalkMessageRealmProxy.class})
public class TalkMessage extends RealmObject implements TalkMessageRealmProxyInterface {

    // Values for type; TYPE_MINE (0) is the value the constructor sets.
    public static final int TYPE_MINE = 0;
    public static final int TYPE_COM = 1;

    // Values for status; a new message starts as STATUS_SENDED (1).
    public static final int STATUS_SENDED = 1;
    public static final int STATUS_FAIL = 2;
    public static final int STATUS_SENDING = 3;

    // Values for faceTalkStatus; the constructor sets 0, which matches none of these three.
    public static final int FACETALK_START = 1;
    public static final int FACETALK_END = 2;
    public static final int FACETALK_CANCEL = 3;

    @SerializedName("talk_id")
    String talkId;
    @SerializedName("msg")
    String message;
    @SerializedName("url")
    String buttonUrl;
    @SerializedName("button_text")
    String buttonText;

    @SerializedName("package_name")
    String packageName;

    // Nested Realm object, parcelled through TalkImage$$Parcelable with the same identity map as
    // the message that holds it.
    TalkImage image;

    int delay;
    int type;
    int status;
    long timestamp;
    String requestMessage;
    // Kept out of Realm storage, yet still mapped from JSON and copied through the parcel. It has
    // no realm accessor, so Lombok's getter and setter use the field directly.
    @Ignore
    @SerializedName("member_id")
    String memberId;

    int faceTalkStatus;

    public TalkMessage() {
        // The context is injected first, so that on a proxy the realmSet$ default calls below have
        // one to work with, while on a plain instance they only set fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Strings not set here (talkId, message, buttonUrl, buttonText and packageName) and image
        // stay null, while requestMessage starts as an empty string rather than null.
        realmSet$delay(0);
        realmSet$type(TYPE_MINE);
        realmSet$status(STATUS_SENDED);
        realmSet$timestamp(0L);
        realmSet$requestMessage("");
        realmSet$faceTalkStatus(0);
    }

    // Persisted fields are read and written through the Realm accessors so managed proxies see their stored values
    public String getTalkId() {
        return realmGet$talkId();
    }

    public String getMessage() {
        return realmGet$message();
    }

    public String getButtonUrl() {
        return realmGet$buttonUrl();
    }

    public String getButtonText() {
        return realmGet$buttonText();
    }

    public String getPackageName() {
        return realmGet$packageName();
    }

    public TalkImage getImage() {
        return realmGet$image();
    }

    public int getDelay() {
        return realmGet$delay();
    }

    public int getType() {
        return realmGet$type();
    }

    public int getStatus() {
        return realmGet$status();
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public String getRequestMessage() {
        return realmGet$requestMessage();
    }

    public int getFaceTalkStatus() {
        return realmGet$faceTalkStatus();
    }

    public void setTalkId(final String talkId) {
        realmSet$talkId(talkId);
    }

    public void setMessage(final String message) {
        realmSet$message(message);
    }

    public void setButtonUrl(final String buttonUrl) {
        realmSet$buttonUrl(buttonUrl);
    }

    public void setButtonText(final String buttonText) {
        realmSet$buttonText(buttonText);
    }

    public void setPackageName(final String packageName) {
        realmSet$packageName(packageName);
    }

    public void setImage(final TalkImage image) {
        realmSet$image(image);
    }

    public void setDelay(final int delay) {
        realmSet$delay(delay);
    }

    public void setType(final int type) {
        realmSet$type(type);
    }

    public void setStatus(final int status) {
        realmSet$status(status);
    }

    public void setTimestamp(final long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public void setRequestMessage(final String requestMessage) {
        realmSet$requestMessage(requestMessage);
    }

    public void setFaceTalkStatus(final int faceTalkStatus) {
        realmSet$faceTalkStatus(faceTalkStatus);
    }

    // These do plain field access, and they are what the public accessors above reach on an
    // unmanaged instance.
    @Override
    public String realmGet$buttonText() {
        return buttonText;
    }

    @Override
    public String realmGet$buttonUrl() {
        return buttonUrl;
    }

    @Override
    public int realmGet$delay() {
        return delay;
    }

    @Override
    public int realmGet$faceTalkStatus() {
        return faceTalkStatus;
    }

    @Override
    public TalkImage realmGet$image() {
        return image;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public String realmGet$packageName() {
        return packageName;
    }

    @Override
    public String realmGet$requestMessage() {
        return requestMessage;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$talkId() {
        return talkId;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$buttonText(String buttonText) {
        this.buttonText = buttonText;
    }

    @Override
    public void realmSet$buttonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    @Override
    public void realmSet$delay(int delay) {
        this.delay = delay;
    }

    @Override
    public void realmSet$faceTalkStatus(int faceTalkStatus) {
        this.faceTalkStatus = faceTalkStatus;
    }

    @Override
    public void realmSet$image(TalkImage image) {
        this.image = image;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public void realmSet$packageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void realmSet$requestMessage(String requestMessage) {
        this.requestMessage = requestMessage;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$talkId(String talkId) {
        this.talkId = talkId;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    public static class ListParcelConverter extends RealmListParcelConverter<TalkMessage> {
        @Override
        public void itemToParcel(TalkMessage input, android.os.Parcel parcel) {
            // Each item is wrapped by Parceler and written as its own nested Parcelable with flags
            // 0. If the wrapper is TalkMessage$$Parcelable, each item starts its own identity map,
            // so an object shared by two items is written once for each.
            parcel.writeParcelable(Parcels.wrap(input), 0);
        }

        @Override
        public TalkMessage itemFromParcel(android.os.Parcel parcel) {
            // TalkMessage's class loader is passed so the wrapper class can be found when
            // unparcelling, and unwrap then returns the TalkMessage held inside.
            return Parcels.unwrap(parcel.readParcelable(TalkMessage.class.getClassLoader()));
        }
    }
}
