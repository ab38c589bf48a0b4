/*
 * Pairs a background id with its Media image. Jackson fills it from JSON and
 * FanLetterBackground$$Parcelable parcels it; unlike FanLetter, it is not a Realm object.
 */
package com.ixravex.melvora.model.fanletter;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.ixravex.melvora.model.Media;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FanLetterBackground {

    String id;
    Media image;

    /*setter, getter*/

    public String getId() {
        return id;
    }

    public Media getImage() {
        return image;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(Media image) {
        this.image = image;
    }
}
