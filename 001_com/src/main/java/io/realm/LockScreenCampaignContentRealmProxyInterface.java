/*
 * Declares realmGet$ and realmSet$ pairs for seven fields: the strings id, packageName,
 * campaignId, imageUrl, link and iconUrl, and the int prob.
 */
package io.realm;

public interface LockScreenCampaignContentRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$packageName();
    /**
     * campaignId is a plain String, so this content links to a campaign by id only.
     */
    public String realmGet$campaignId();
    public String realmGet$imageUrl();
    public String realmGet$link();
    public String realmGet$iconUrl();
    public int realmGet$prob();
    public void realmSet$id(String value);
    public void realmSet$packageName(String value);
    public void realmSet$campaignId(String value);
    public void realmSet$imageUrl(String value);
    public void realmSet$link(String value);
    public void realmSet$iconUrl(String value);
    public void realmSet$prob(int value);
}
