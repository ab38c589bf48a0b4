package com.ixravex.melvora.model;

/** A picture folder: its path, name, picture count and the uri of its newest picture. */
public class AlbumDirItem {
    private final String path;
    private final String name;
    private final String coverUri;
    private int count;

    public AlbumDirItem(String path, String name, String coverUri) {
        this.path = path;
        this.name = name;
        this.coverUri = coverUri;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getCoverUri() {
        return coverUri;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
