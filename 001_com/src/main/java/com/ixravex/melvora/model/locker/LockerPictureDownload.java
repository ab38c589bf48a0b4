/*
 * Describes a downloadable picture and its thumbnail as Gson reads them from JSON; @SerializedName
 * maps the JSON keys, and unannotated fields use their own names.
 */
package com.ixravex.melvora.model.locker;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class LockerPictureDownload {
    @SerializedName("by")
    private String origin;
    @SerializedName("image")
    private String imageUrl;
    private int width;
    private int height;
    @SerializedName("image_size")
    private int size;
    @SerializedName("thumbnail_image")
    private String thumbUrl;
    @SerializedName("thumbnail_width")
    private int thumbWidth;
    @SerializedName("thumbnail_height")
    private int thumbHeight;
    /**
     * Kept as a raw string; it is not parsed into a date here.
     */
    @SerializedName("formed_date")
    private String formedDate;
    private String icon;
    private String url;
}
