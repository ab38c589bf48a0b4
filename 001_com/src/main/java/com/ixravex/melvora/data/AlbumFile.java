package com.ixravex.melvora.data;

import com.ixravex.melvora.model.AlbumFileItem;

/**
 * A picture in a folder as the older album screens list it; it can be selected for cropping.
 */
public class AlbumFile extends AlbumFileItem {

    public AlbumFile(String path, String uriString) {
        super(path, uriString);
    }
}
