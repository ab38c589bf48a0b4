package com.ixravex.melvora.data;

import com.ixravex.melvora.model.AlbumDirItem;

/**
 * A picture folder as the older album screens list it.
 */
public class AlbumDir extends AlbumDirItem {

    public AlbumDir(String path, String name, String coverUri) {
        super(path, name, coverUri);
    }
}
