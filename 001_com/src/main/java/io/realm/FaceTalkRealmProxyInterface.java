/*
 * Realm uses these accessor pairs for each persisted FaceTalk field: two String fields, path and
 * thumbnail, and four boolean flags.
 */
package io.realm;

/**
 * Pairs for the stored fields of FaceTalk; duration and updated are long.
 */
public interface FaceTalkRealmProxyInterface {
    public String realmGet$path();
    public void realmSet$path(String value);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String value);
    public long realmGet$duration();
    public void realmSet$duration(long value);
    public long realmGet$updated();
    public void realmSet$updated(long value);
    /**
     * The four flags are separate boolean columns; each can be set without touching the others,
     * and none can be null.
     */
    public boolean realmGet$isLocal();
    public void realmSet$isLocal(boolean value);
    public boolean realmGet$isDelete();
    public void realmSet$isDelete(boolean value);
    public boolean realmGet$isSelected();
    public void realmSet$isSelected(boolean value);
    public boolean realmGet$isUploaded();
    public void realmSet$isUploaded(boolean value);
}
