/*
 * Stores one image entry of a fan letter as a Realm object with three Media links.
 * ListParcelConverter lets FanLetter's RealmList of images be parceled item by item.
 */
package com.ixravex.melvora.model.fanletter;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.ixravex.melvora.internal.ItemParcelConverter;
import com.ixravex.melvora.model.Media;

import io.realm.RealmObject;

import org.parceler.Parcels;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FanLetterImage extends RealmObject {

    public static class ListParcelConverter extends ItemParcelConverter<FanLetterImage>{
        @Override
        public FanLetterImage itemFromParcel(Parcel parcel) {
            return Parcels.<FanLetterImage>unwrap(parcel.readParcelable(FanLetterImage.class.getClassLoader()));
        }

        @Override
        public void itemToParcel(FanLetterImage image, Parcel dest) {
            dest.writeParcelable(Parcels.wrap(image), 0);
        }
    }

    Media thumbnail;
    Media video;
    Media real;

    /**
     * Deletes whichever of the three Media are set, but not this image. FanLetter.deleteChild
     * calls it for each image before deleting the list entries, because a deleted object's fields
     * can no longer be read.
     */
    public void deleteChild(){
        if(thumbnail != null){
            thumbnail.deleteFromRealm();
        }
        if(real != null){
            real.deleteFromRealm();
        }
        if(video != null){
            video.deleteFromRealm();
        }
    }

    /*setter. getter*/

    public Media getReal() {
        return real;
    }

    public Media getThumbnail() {
        return thumbnail;
    }

    public Media getVideo() {
        return video;
    }

    public void setReal(Media real) {
        this.real = real;
    }

    public void setThumbnail(Media thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setVideo(Media video) {
        this.video = video;
    }
}
