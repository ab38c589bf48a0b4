/*
 * Video folder record with an id, a name, a thumbnail and a count that addCount raises by one.
 */
package com.ixravex.melvora.model;

import lombok.Data;

import org.parceler.Parcel;

@Data
@Parcel
public class VideoDir {

    int id;

    String name;

    String thumbUri;

    int count;

    public void addCount() {
        ++count;
    }
}
