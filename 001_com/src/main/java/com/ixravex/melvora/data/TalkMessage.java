/*
 * Represents one chat message: a database row through SugarRecord and a Parcelable for passing
 * between components. It carries server and room identifiers, text, link, image and thumbnail
 * data, a timestamp, a send status and a like flag. writeToParcel writes the database id first and
 * then every field in a fixed order, which readFromParcel mirrors exactly. The class constants
 * name the values this code expects in type and status.
 */
package com.ixravex.melvora.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

public class TalkMessage extends SugarRecord implements Parcelable {

    /**
     * The platform uses this factory under the conventional CREATOR name to rebuild messages from
     * a Parcel.
     */
    public static final Creator CREATOR = new TalkMessageCreator();

    /**
     * Values for type that distinguish messages sent from this side from incoming ones.
     */
    public static final int TYPE_MINE = 0;
    public static final int TYPE_OTHER = 1;

    /**
     * Values for status. Nothing in this class enforces them, and setStatus accepts any int.
     */
    public static final int STATUS_SENDING = 0;
    public static final int STATUS_SENDED = 1;
    public static final int STATUS_FAIL = 2;
    public static final int STATUS_LIKE = 3;

    /**
     * Identifier from the server, kept apart from the local row id that SugarRecord manages.
     */
    private long msgServerId;
    private int type;
    private long roomId;

    private String requestMessage;
    private String message;
    private String link;
    private String image;
    private String button;
    private String thumbnail;
    private long timestamp;
    private int status;
    /**
     * Like state as a boolean; it is written to the parcel as 1 or 0.
     */
    private boolean isLike;

    /**
     * Dimensions for image. realImage has its own width, height and size fields, so the two sets
     * are stored and parceled independently.
     */
    private int imageWidth;
    private int imageHeight;

    private String talkId;
    private String fid;
    private String realImage;
    private int realImageWidth;
    private int realImageHeight;
    private int realImageSize;

    /**
     * Leaves every field at its Java default, including type 0, which equals TYPE_MINE, and status
     * 0, which equals STATUS_SENDING.
     */
    public TalkMessage(){
    }

    public TalkMessage(Parcel in){
        readFromParcel(in);
    }

    /**
     * Restores the row id first through setId, so the unparceled copy refers to the same database
     * row as the original. It then reads the remaining fields in writeToParcel's order.
     */
    private void readFromParcel(Parcel parcel) {
        setId(parcel.readLong());
        msgServerId = parcel.readLong();
        type = parcel.readInt();
        roomId = parcel.readLong();
        requestMessage = parcel.readString();
        message = parcel.readString();
        link = parcel.readString();
        image = parcel.readString();
        button = parcel.readString();
        thumbnail = parcel.readString();
        timestamp = parcel.readLong();
        status = parcel.readInt();
        // Only a written 1 restores true; any other value gives false.
        isLike = parcel.readInt() == 1;
        imageWidth = parcel.readInt();
        imageHeight = parcel.readInt();
        talkId = parcel.readString();
        realImage = parcel.readString();
        realImageWidth = parcel.readInt();
        realImageHeight = parcel.readInt();
        realImageSize = parcel.readInt();
        fid = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getButton() {
        return button;
    }

    public String getFid() {
        return fid;
    }

    public String getImage() {
        return image;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

    public long getMsgServerId() {
        return msgServerId;
    }

    public String getRealImage() {
        return realImage;
    }

    public int getRealImageHeight() {
        return realImageHeight;
    }

    public int getRealImageSize() {
        return realImageSize;
    }

    public int getRealImageWidth() {
        return realImageWidth;
    }

    public String getRequestMessage() {
        return requestMessage;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public String getTalkId() {
        return talkId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    /**
     * Sets the like flag, which is separate from status and from the STATUS_LIKE value.
     */
    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgServerId(long msgServerId) {
        this.msgServerId = msgServerId;
    }

    public void setRealImage(String realImage) {
        this.realImage = realImage;
    }

    public void setRealImageHeight(int realImageHeight) {
        this.realImageHeight = realImageHeight;
    }

    public void setRealImageSize(int realImageSize) {
        this.realImageSize = realImageSize;
    }

    public void setRealImageWidth(int realImageWidth) {
        this.realImageWidth = realImageWidth;
    }

    public void setRequestMessage(String requestMessage) {
        this.requestMessage = requestMessage;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The field order here defines the parcel format. fid goes last on both sides, so any new
     * field appended here must also be appended to readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The row id from SugarRecord goes first, so it can be restored through setId before any
        // other field is read.
        parcel.writeLong(getId());
        parcel.writeLong(msgServerId);
        parcel.writeInt(type);
        parcel.writeLong(roomId);
        parcel.writeString(requestMessage);
        parcel.writeString(message);
        parcel.writeString(link);
        parcel.writeString(image);
        parcel.writeString(button);
        parcel.writeString(thumbnail);
        parcel.writeLong(timestamp);
        parcel.writeInt(status);
        parcel.writeInt(isLike ? 1 : 0);
        parcel.writeInt(imageWidth);
        parcel.writeInt(imageHeight);

        // These five fields follow the image dimensions in the same order readFromParcel reads
        // them: talkId, realImage, the three realImage numbers, then fid.
        parcel.writeString(talkId);
        parcel.writeString(realImage);
        parcel.writeInt(realImageWidth);
        parcel.writeInt(realImageHeight);
        parcel.writeInt(realImageSize);
        parcel.writeString(fid);
    }
}
