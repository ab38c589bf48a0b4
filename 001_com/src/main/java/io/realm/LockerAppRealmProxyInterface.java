package io.realm;

/**
 * Pairs for the stored fields of LockerApp; selected is @Ignore and has none.
 */
public interface LockerAppRealmProxyInterface {
    public int realmGet$order();
    public void realmSet$order(int value);
    public String realmGet$globalPackageName();
    public void realmSet$globalPackageName(String value);
    public String realmGet$appName();
    public void realmSet$appName(String value);
    public String realmGet$packageName();
    public void realmSet$packageName(String value);
    public String realmGet$activityName();
    public void realmSet$activityName(String value);
}
