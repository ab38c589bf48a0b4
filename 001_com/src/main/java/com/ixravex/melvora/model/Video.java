/*
 * Holds one found video and converts it to and from a small JSON object for storage.
 */
package com.ixravex.melvora.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A found video: its id, title, thumbnail and web address; selected while its actions show. */
public class Video {
    public String videoId;
    public String title;
    public String thumbnail;
    public String url;
    public boolean selected;

    public Video(String videoId, String title, String thumbnail) {
        this.videoId = videoId;
        this.title = title;
        this.thumbnail = thumbnail;
        // The web address is the YouTube watch address with the id appended, which is why toJson
        // does not store it.
        this.url = "https://www.youtube.com/watch?v=" + videoId;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("videoId", videoId).put("title", title).put("thumbnail", thumbnail);
    }

    /**
     * Rebuilds url from the id; selected starts false because it is not stored.
     */
    public static Video fromJson(JSONObject o) {
        return new Video(o.optString("videoId"), o.optString("title"), o.optString("thumbnail"));
    }
}
