/*
 * Realm uses these accessor pairs for each persisted field of a custom message: a long id, seven
 * String fields and the boolean sendServer.
 */
package io.realm;

/**
 * Pairs for the stored fields of CustomMessage; the long id is the primary key.
 */
public interface CustomMessageRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$message();
    public void realmSet$message(String value);
    public String realmGet$optionWeek();
    public void realmSet$optionWeek(String value);
    public String realmGet$optionHour();
    public void realmSet$optionHour(String value);
    public String realmGet$idolId();
    public void realmSet$idolId(String value);
    public String realmGet$memberId();
    public void realmSet$memberId(String value);
    public String realmGet$userGender();
    public void realmSet$userGender(String value);
    public String realmGet$userLanguage();
    public void realmSet$userLanguage(String value);
    /**
     * sendServer is a primitive boolean, so the stored value is always true or false and never
     * null.
     */
    public boolean realmGet$sendServer();
    public void realmSet$sendServer(boolean value);
}
