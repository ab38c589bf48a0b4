package com.ixravex.melvora.data;

/**
 * A lock-screen campaign of the older versions: type "0" opens its url with the language added,
 * "1" also downloads, "77" opens the store page.
 */
public class Campaign {
    private String id;
    private String type;
    private String url;
    private String target;
    private boolean downloaded;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getTarget() {
        return target;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
