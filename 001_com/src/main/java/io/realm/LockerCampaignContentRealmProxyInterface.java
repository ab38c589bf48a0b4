/*
 * Realm reads and writes each persisted field of one campaign content entry through these pairs:
 * six String fields and the int prob.
 */
package io.realm;

/**
 * Pairs for the stored fields of LockerCampaignContent; id is the primary key.
 */
public interface LockerCampaignContentRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public String realmGet$link();
    public void realmSet$link(String value);
    /**
     * prob is a primitive int, so an entry whose prob was never set stores 0.
     */
    public int realmGet$prob();
    public void realmSet$prob(int value);
    public String realmGet$iconUrl();
    public void realmSet$iconUrl(String value);
    public String realmGet$packageName();
    public void realmSet$packageName(String value);
    public String realmGet$campaignId();
    public void realmSet$campaignId(String value);
}
