/*
 * Realm uses these accessor pairs for each persisted push notification field: eleven String
 * fields, the boolean isForced and the int type. A push kept in the database can therefore be read
 * back field by field.
 */
package io.realm;

/**
 * Pairs for the stored fields of PushData; pushKey is the primary key and talk (@Ignore) has none.
 */
public interface PushDataRealmProxyInterface {
    public String realmGet$pushKey();
    public void realmSet$pushKey(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$message();
    public void realmSet$message(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$lang();
    public void realmSet$lang(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public String realmGet$packageName();
    public void realmSet$packageName(String value);
    public String realmGet$idolId();
    public void realmSet$idolId(String value);
    public String realmGet$memberId();
    public void realmSet$memberId(String value);
    /**
     * isForced and type are primitives, so a stored push always has a value for each, false and 0
     * when never set.
     */
    public boolean realmGet$isForced();
    public void realmSet$isForced(boolean value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$iconUrl();
    public void realmSet$iconUrl(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
}
