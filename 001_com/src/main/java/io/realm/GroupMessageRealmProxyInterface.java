package io.realm;

/**
 * Getter and setter pairs for the three String fields of the stored message.
 */
public interface GroupMessageRealmProxyInterface {
    public String realmGet$message();
    public void realmSet$message(String value);
    public String realmGet$idolId();
    public void realmSet$idolId(String value);
    public String realmGet$language();
    public void realmSet$language(String value);
}
