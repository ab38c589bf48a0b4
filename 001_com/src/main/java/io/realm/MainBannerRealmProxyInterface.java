/*
 * Declares realmGet$ and realmSet$ pairs for an int id and four strings: image, title, link and
 * packageName.
 */
package io.realm;

public interface MainBannerRealmProxyInterface {
    /**
     * Unlike the other models here that have an id, this one stores it as an int.
     */
    public int realmGet$id();
    public String realmGet$image();
    public String realmGet$title();
    public String realmGet$link();
    public String realmGet$packageName();
    public void realmSet$id(int value);
    public void realmSet$image(String value);
    public void realmSet$title(String value);
    public void realmSet$link(String value);
    public void realmSet$packageName(String value);
}
