/*
 * A mutable holder for one picture: a local path and uri string, an optional remote url and
 * thumbnail url, and five independent boolean flags. Nothing here ties the flags together, so
 * screens set and clear each one themselves. The tag constructor ignores its argument and leaves
 * every field null or false until the setters run.
 */
package com.ixravex.melvora.model;

/** A picture in a folder or in the lock-screen picture list, with its check marks. */
public class AlbumFileItem {
    /**
     * Null when the tag constructor was used and setPath has not been called.
     */
    private String path;
    /**
     * Read by both getUri and getUriString, and written only by the constructor and setUri.
     */
    private String uriString;
    /**
     * Flags default to false and are independent, so an item can be checked and selected at once.
     */
    private boolean checked;
    private boolean selected;
    private boolean defaultImage;
    private boolean deleteChecked;
    private boolean stampChecked;
    private String url;
    private String thumbnailUrl;
    /**
     * Set by the caller. Nothing in this class clears it when a download ends.
     */
    private boolean downloading;

    public AlbumFileItem(String path, String uriString) {
        this.path = path;
        this.uriString = uriString;
    }

    /** An item filled in later with setPath and setUri; tag names the screen that made it. */
    public AlbumFileItem(String tag) {
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUri(String uri) {
        this.uriString = uri;
    }

    /**
     * Returns the same field as getUriString.
     */
    public String getUri() {
        return uriString;
    }

    public String getPath() {
        return path;
    }

    public String getUriString() {
        return uriString;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDefaultImage() {
        return defaultImage;
    }

    public void setDefaultImage(boolean defaultImage) {
        this.defaultImage = defaultImage;
    }

    public boolean isDeleteChecked() {
        return deleteChecked;
    }

    public void setDeleteChecked(boolean deleteChecked) {
        this.deleteChecked = deleteChecked;
    }

    public boolean isStampChecked() {
        return stampChecked;
    }

    public void setStampChecked(boolean stampChecked) {
        this.stampChecked = stampChecked;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }
}
