/*
 * Represents one message entry with message, image, user, room id, status and timing values. Realm
 * stores it under id, and Jackson fills it from JSON while ignoring unknown properties. A new
 * instance starts with status SENDED. ListParcelConverter lets a list of scripts be parceled item
 * by item through the Parceler wrapper. Status and Type hold int codes for the status and type
 * fields.
 */
package com.ixravex.melvora.model;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixravex.melvora.internal.ItemParcelConverter;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import org.parceler.Parcels;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StoryScript extends RealmObject {

    @Ignore String date;
    String image;
    long delay;
    @PrimaryKey String id;
    /**
     * Jackson fills type from the JSON key is_me; compare it with the constants in Type.
     */
    @JsonProperty("is_me") int type;
    String message;
    StoryUser user;
    String roomId;
    int status;
    long timestamp;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public StoryUser getUser() {
        return user;
    }

    public void setUser(StoryUser user) {
        this.user = user;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * A new script reports SENDED until setStatus is called; StoryScript$$Parcelable.read always
     * replaces it with the parceled value.
     */
    public StoryScript() {
        setStatus(Status.SENDED);
    }

    public static class ListParcelConverter
            extends ItemParcelConverter<StoryScript> {

        @Override
        public StoryScript itemFromParcel(Parcel parcel) {
            return Parcels.unwrap(
                    parcel.readParcelable(StoryScript.class.getClassLoader()));
        }

        @Override
        public void itemToParcel(StoryScript input, Parcel parcel) {
            // Parcels.wrap yields StoryScript$$Parcelable, whose writeToParcel starts its own
            // IdentityCollection, so identity sharing does not reach across list items.
            parcel.writeParcelable(Parcels.wrap(input), 0);
        }

    }

    public static final class Status {
        public static final int SENDING = 0;
        public static final int SENDED = 1;
        public static final int FAIL = 2;
    }

    public static final class Type {
        public static final int ME = 1;
        public static final int DES = 2;
        public static final int OTHER = 3;
    }
}
