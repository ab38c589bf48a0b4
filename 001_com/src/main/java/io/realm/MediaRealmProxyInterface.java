/*
 * Declares getter and setter pairs for a media record: a text path and three int measures.
 */
package io.realm;

public interface MediaRealmProxyInterface {
    public String realmGet$path();
    public void realmSet$path(String value);
    public int realmGet$width();
    public void realmSet$width(int value);
    public int realmGet$height();
    public void realmSet$height(int value);
    /**
     * The size is an int, not a long.
     */
    public int realmGet$size();
    public void realmSet$size(int value);
}
