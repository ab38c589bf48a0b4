/*
 * One video's thumbnail, path, duration text and selection flag, carried between screens by
 * parceling.
 */
package com.ixravex.melvora.model;

import lombok.Data;

import org.parceler.Parcel;

@Data
@Parcel
public class VideoFile {

    String thumbUri;

    String path;

    String duration;

    boolean isSelected;

}
