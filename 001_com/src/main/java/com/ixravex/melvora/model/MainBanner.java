/*
 * A banner entry filled by Gson, where the JSON key "package" maps to packageName. Parceler makes
 * it parcelable.
 */
package com.ixravex.melvora.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;

@Parcel
@Data
public class MainBanner {

    int id;
    String image;
    String link;
    @SerializedName("package")
    String packageName;
    String title;
    boolean isAd;

}
