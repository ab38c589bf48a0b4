/*
 * Holds download metadata for a remote item and turns it into a new FaceTalk.
 */
package com.ixravex.melvora.model.facetalk;

import lombok.Data;

@Data
public class FaceTalkDownload {
    String id;
    String thumbnail;
    String path;
    String gif;
    String size;
    String downloads;
    long duration;

    boolean isPlayGif;

    public FaceTalk createFaceTalk() {
        FaceTalk faceTalk = new FaceTalk();
        faceTalk.setPath(path);
        faceTalk.setThumbnail(thumbnail);
        faceTalk.setDuration(duration);
        // Stamps the copy with the current time and marks it non-local, while id, gif, size and
        // downloads are not carried over.
        faceTalk.setUpdated(System.currentTimeMillis());
        faceTalk.setLocal(false);
        return faceTalk;
    }
}
