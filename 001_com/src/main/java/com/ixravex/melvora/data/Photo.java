package com.ixravex.melvora.data;

import org.json.JSONObject;

import java.io.File;

/**
 * A picture on the photo wall: from the server (id, poster, text, image address and day), or a
 * local file about to be uploaded.
 */
public class Photo {

    private long id;
    private String nickname;
    private String message;
    private String imageUrl;
    private String date;
    private File file;

    public Photo(File file) {
        this.file = file;
    }

    private Photo() {
    }

    /** One entry of the server's photo list. */
    public static Photo fromJson(JSONObject obj) {
        Photo photo = new Photo();
        photo.id = obj.optLong("id");
        photo.nickname = obj.optString("nickname");
        photo.message = obj.optString("message");
        photo.imageUrl = obj.optString("image");
        photo.date = obj.optString("date");
        return photo;
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDate() {
        return date;
    }

    public File getFile() {
        return file;
    }
}
