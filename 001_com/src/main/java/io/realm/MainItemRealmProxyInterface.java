/*
 * Declares matching getter and setter pairs for an item record, so implementers expose its id,
 * text fields, type code and new flag.
 */
package io.realm;

public interface MainItemRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$icon();
    public void realmSet$icon(String value);
    public String realmGet$packageName();
    public void realmSet$packageName(String value);
    /**
     * The item type is a bare int, so the interface sets no range of valid codes.
     */
    public int realmGet$itemType();
    public void realmSet$itemType(int value);
    public String realmGet$link();
    public void realmSet$link(String value);
    public boolean realmGet$isNew();
    public void realmSet$isNew(boolean value);
}
