/*
 * Title, description, image, link, point and added point, all strings; Gson maps the JSON key
 * "addpoint" to addPoint.
 */
package com.ixravex.melvora.model.charge;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import lombok.Data;

@Data
@Parcel
public class ChargeFreeItem {
    String title;
    String description;
    String image;
    String link;
    String point;
    @SerializedName("addpoint")
    String addPoint;
}
