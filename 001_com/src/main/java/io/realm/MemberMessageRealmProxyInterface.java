package io.realm;

/**
 * Getter and setter pairs for the four String fields of the stored message.
 */
public interface MemberMessageRealmProxyInterface {
    public String realmGet$message();
    public void realmSet$message(String value);
    public String realmGet$optionHour();
    public void realmSet$optionHour(String value);
    public String realmGet$memberId();
    public void realmSet$memberId(String value);
    public String realmGet$language();
    public void realmSet$language(String value);
}
