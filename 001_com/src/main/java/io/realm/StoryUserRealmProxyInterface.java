/*
 * Declares realmGet$ and realmSet$ pairs for four string fields: nick, status, icon and
 * background.
 */
package io.realm;

public interface StoryUserRealmProxyInterface {
    public String realmGet$nick();
    public String realmGet$status();
    public String realmGet$icon();
    public String realmGet$background();
    public void realmSet$nick(String value);
    public void realmSet$status(String value);
    public void realmSet$icon(String value);
    public void realmSet$background(String value);
}
