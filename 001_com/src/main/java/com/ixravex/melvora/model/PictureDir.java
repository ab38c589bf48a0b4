/*
 * Parcelable bean with an id, name, thumbnail URI and a count that addCount raises by one.
 */
package com.ixravex.melvora.model;

import lombok.Data;

import org.parceler.Parcel;

@Data
@Parcel
public class PictureDir {

    int id;
    String name;
    String thumbUri;
    int count;

    public void addCount() {
        count++;
    }
}
