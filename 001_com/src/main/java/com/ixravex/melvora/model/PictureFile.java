/*
 * Parcelable bean holding a path, a thumbnail URI, a selected flag and a GIF flag.
 */
package com.ixravex.melvora.model;

import lombok.Data;

import org.parceler.Parcel;

@Data
@Parcel
public class PictureFile {

    String thumbUri;
    String path;
    boolean isSelected;
    boolean isGif;

}
