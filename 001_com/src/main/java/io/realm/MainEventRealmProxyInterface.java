/*
 * Declares matching getter and setter pairs for an event record: an int id, five text fields and a
 * long hide timestamp, each setter taking the type its getter returns.
 */
package io.realm;

public interface MainEventRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$packageName();
    public void realmSet$packageName(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$buttonText();
    public void realmSet$buttonText(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    /**
     * The hide timestamp is a long, while the id is only an int.
     */
    public long realmGet$hideTimestamp();
    public void realmSet$hideTimestamp(long value);
}
