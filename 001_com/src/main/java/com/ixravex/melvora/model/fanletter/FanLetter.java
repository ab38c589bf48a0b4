/*
 * Describes one fan letter that Jackson fills from JSON, Realm stores, and FanLetter$$Parcelable
 * moves between Android components. The images, the video and the from and to users are separate
 * Realm objects, so deleteChild removes them before the letter itself is deleted.
 * ListParcelConverter lets a RealmList of letters travel inside a parcel, one wrapped item at a
 * time.
 */
package com.ixravex.melvora.model.fanletter;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixravex.melvora.internal.ItemParcelConverter;
import com.ixravex.melvora.model.User;

import io.realm.RealmList;
import io.realm.RealmObject;

import org.parceler.Parcels;

/**
 * Unknown JSON keys are ignored, so fields that the server adds do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FanLetter extends RealmObject {

    /**
     * Each list element goes through its own Parcels wrapper with its own identity map. Two
     * entries pointing at one letter therefore come back as two separate copies.
     */
    public static class ListParcelConverter extends ItemParcelConverter<FanLetter>{
        @Override
        public FanLetter itemFromParcel(Parcel parcel) {
            return Parcels.<FanLetter>unwrap(parcel.readParcelable(FanLetter.class.getClassLoader()));
        }

        @Override
        public void itemToParcel(FanLetter image, Parcel dest) {
            dest.writeParcelable(Parcels.wrap(image), 0);
        }
    }

    /** 팬레터 타입 */
    public static final String TYPE_FANLETTER = "letter";
    /** 광고 타입 */
    public static final String TYPE_AD = "ad";


    RealmList<FanLetterImage> image;

    int like;

    String created;

    @JsonProperty("tid")
    String timelineId;

    FanLetterVideo video;

    @JsonProperty("msg")
    String message;

    @JsonProperty("child_id")
    String childId;

    User from;

    /**
     * TYPE_FANLETTER and TYPE_AD give the known values for this string.
     */
    String type;

    @JsonProperty("parent_id")
    String parentId;

    String url;

    /**
     * Jackson reads "is_long" into this flag. Its accessors are isLong and setLong rather than the
     * usual bean names.
     */
    @JsonProperty("is_long")
    boolean isLong;

    String background;

    @JsonProperty("like_label")
    String likeLabel;

    User to;

    String id;

    @JsonProperty("package_name")
    String packageName;

    /**
     * Deletes every Realm object this letter links to but leaves the letter itself, so the caller
     * deletes the letter afterwards. Like any Realm delete, it must run inside a write
     * transaction.
     */
    public void deleteChild(){
        // Each image clears its own Media first, because the fields of a list entry can no longer
        // be read once it is deleted.
        for(FanLetterImage image : this.image){
            image.deleteChild();
        }
        this.image.deleteAllFromRealm();
        // The video, to and from links are optional, so each is deleted only when it is present.
        if(video != null){
            video.deleteChild();
            video.deleteFromRealm();
        }
        if(to != null){
            to.deleteFromRealm();
        }

        if(from != null){
            from.deleteFromRealm();
        }
    }

    /*setter, getter*/

    public String getBackground() {
        return background;
    }

    public String getChildId() {
        return childId;
    }

    public String getCreated() {
        return created;
    }

    public User getFrom() {
        return from;
    }

    public String getId() {
        return id;
    }

    public RealmList<FanLetterImage> getImage() {
        return image;
    }

    public int getLike() {
        return like;
    }

    public String getLikeLabel() {
        return likeLabel;
    }

    public String getMessage() {
        return message;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getParentId() {
        return parentId;
    }

    public String getTimelineId() {
        return timelineId;
    }

    public User getTo() {
        return to;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public FanLetterVideo getVideo() {
        return video;
    }

    public boolean isLong() {
        return isLong;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setFrom(User from) {
        this.from = from;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(RealmList<FanLetterImage> image) {
        this.image = image;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setLikeLabel(String likeLabel) {
        this.likeLabel = likeLabel;
    }

    public void setLong(boolean aLong) {
        isLong = aLong;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setTimelineId(String timelineId) {
        this.timelineId = timelineId;
    }

    public void setTo(User to) {
        this.to = to;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideo(FanLetterVideo video) {
        this.video = video;
    }
}
