/*
 * Banner id, image, link and package name; Gson maps the JSON key "package" to packageName.
 */
package com.ixravex.melvora.model.charge;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class ChargeBanner {
    int id;
    String image;
    String link;
    @SerializedName("package")
    String packageName;
}
