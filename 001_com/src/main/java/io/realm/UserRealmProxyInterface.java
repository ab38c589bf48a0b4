package io.realm;

/**
 * Pairs for the stored fields of User; the @Ignore members, sso and expiry times have none.
 */
public interface UserRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
    public String realmGet$icon();
    public void realmSet$icon(String value);
    public String realmGet$background();
    public void realmSet$background(String value);
    public String realmGet$label();
    public void realmSet$label(String value);
    public int realmGet$point();
    public void realmSet$point(int value);
}
