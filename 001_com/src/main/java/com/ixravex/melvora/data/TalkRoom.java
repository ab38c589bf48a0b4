/*
 * Represents a chat room: a SugarRecord row and a Parcelable, holding identifiers, a display name,
 * the last message with its timestamp, a theme, a thumbnail and a few flags. getMainRoom returns
 * the stored room marked as main, or builds one from app preferences and saves it. Because it
 * saves the new room, later calls find it in the database. writeToParcel and readFromParcel share
 * one field order that starts with the database id.
 */
package com.ixravex.melvora.data;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;
import com.ixravex.melvora.R;
import com.ixravex.melvora.util.AppPreferences;
import com.ixravex.melvora.util.IntPrefs;
import com.ixravex.melvora.util.StringUtil;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class TalkRoom extends SugarRecord implements Parcelable {

    /**
     * The platform uses this factory to rebuild rooms from a Parcel.
     */
    public static final Creator CREATOR = new TalkRoomCreator();

    private String idolId;
    private String memberId;

    private String idolName;
    private boolean isMain;
    private String lastMessage;
    private long timestamp;
    private int theme;
    private String thumbnail;
    private String statusMessage;
    private String callname;
    private int language;
    private String background;

    /**
     * True for every new room, including one built by getMainRoom, until set otherwise or
     * overwritten from a parcel.
     */
    private boolean isSeontalk = true;

    public TalkRoom(){

    }

    public TalkRoom(Parcel in){
        readFromParcel(in);
    }

    /**
     * Returns the first room whose isMain flag is set. If none exists, it builds a new main room,
     * saves it and returns it, so the result is never null unless saving throws.
     */
    public static TalkRoom getMainRoom(Context context){

        try{
            // Sugar maps the isMain field to the IS_MAIN column, so this query filters rows in the
            // database. When it returns an empty list, control falls through to room creation.
            List<TalkRoom> mainRooms = TalkRoom.find(TalkRoom.class, "IS_MAIN = 1", null, null, null, null);
            if(mainRooms.size() > 0){
                return mainRooms.get(0);
            }
        }catch (Exception e){
            // If the query throws, every room is loaded instead and checked in Java. This finds
            // the same main room without relying on the column query, and falls through to
            // creation when no room matches.
            Iterator<TalkRoom> iterator = TalkRoom.findAll(TalkRoom.class);
            while (iterator.hasNext()) {
                TalkRoom talkRoom = iterator.next();
                if(talkRoom.isMain()){
                    return talkRoom;
                }
            }
        }


        // 없다면 새로 만든다
        TalkRoom talkRoom = new TalkRoom();

        // The new room's identity and names come from stored preferences under the shown keys.
        talkRoom.setIdolId(AppPreferences.getString(context, "idolId"));
        talkRoom.setIdolName(AppPreferences.getString(context, "wordBalloonName"));
        talkRoom.setMemberId(AppPreferences.getString(context, "memberId"));
        talkRoom.setMain(true);
        talkRoom.setCallname(AppPreferences.getString(context, "userName"));
        talkRoom.setLastMessage(context.getString(R.string.talkroom_message_null));
        talkRoom.setStatusMessage("");
        // -1 marks a room with no messages yet, alongside the placeholder last message above.
        talkRoom.setTimestamp(-1);
        talkRoom.setTheme(IntPrefs.getInt(context, "messageForm"));

        String image = AppPreferences.getString(context, "wordBalloonImage");
        // A stored file path becomes a file-scheme URI string. An empty or missing path becomes an
        // empty string instead, so the thumbnail is never set from an empty path.
        image = StringUtil.isEmpty(image) ? "" : Uri.fromFile(new File(image)).toString();
        talkRoom.setThumbnail(image);

        // Saving assigns the row id and makes this the main room that later calls return.
        talkRoom.save();
        return talkRoom;
    }

    /**
     * Restores the row id first, then reads the fields in writeToParcel's order; the two methods
     * must change together.
     */
    private void readFromParcel(Parcel parcel){
        setId(parcel.readLong());
        idolId = parcel.readString();
        memberId = parcel.readString();
        idolName = parcel.readString();
        isMain = parcel.readInt() == 1;
        lastMessage = parcel.readString();
        timestamp = parcel.readLong();
        thumbnail = parcel.readString();
        statusMessage = parcel.readString();
        callname = parcel.readString();
        theme = parcel.readInt();
        language = parcel.readInt();
        background = parcel.readString();
        isSeontalk = parcel.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBackground() {
        return background;
    }

    public String getCallname() {
        return callname;
    }

    public String getIdolId() {
        return idolId;
    }

    public String getIdolName() {
        return idolName;
    }

    public int getLanguage() {
        return language;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public int getTheme() {
        return theme;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isMain() {
        return isMain;
    }

    public boolean isSeontalk() {
        return isSeontalk;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCallname(String callname) {
        this.callname = callname;
    }

    public void setIdolId(String idolId) {
        this.idolId = idolId;
    }

    public void setIdolName(String idolName) {
        this.idolName = idolName;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setSeontalk(boolean seontalk) {
        isSeontalk = seontalk;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The field order here is the parcel format for rooms, with the id first and isSeontalk last.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Carries the database id, so readFromParcel's setId makes the copy refer to the same row.
        parcel.writeLong(getId());
        parcel.writeString(idolId);
        parcel.writeString(memberId);
        parcel.writeString(idolName);
        parcel.writeInt(isMain ? 1 : 0);
        parcel.writeString(lastMessage);
        parcel.writeLong(timestamp);
        parcel.writeString(thumbnail);
        parcel.writeString(statusMessage);
        parcel.writeString(callname);
        parcel.writeInt(theme);
        parcel.writeInt(language);
        parcel.writeString(background);
        parcel.writeInt(isSeontalk ? 1 : 0);
    }
}
