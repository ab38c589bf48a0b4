/*
 * Pairs a realmGet$ and a realmSet$ accessor for each of five fields: an int order and the strings
 * appName, packageName, globalPackageName and activityName.
 */
package io.realm;

public interface AppShortcutRealmProxyInterface {
    public int realmGet$order();
    public String realmGet$globalPackageName();
    public String realmGet$activityName();
    public String realmGet$packageName();
    public String realmGet$appName();
    public void realmSet$order(int value);
    public void realmSet$globalPackageName(String value);
    public void realmSet$activityName(String value);
    public void realmSet$packageName(String value);
    public void realmSet$appName(String value);
}
