/*
 * Declares realmGet$ and realmSet$ pairs for a string id, a RealmList of LockScreenCampaignContent
 * items and two ints, minAppVersion and prob.
 */
package io.realm;

import com.ixravex.melvora.model.LockScreenCampaignContent;

public interface LockScreenCampaignRealmProxyInterface {
    public String realmGet$id();
    public RealmList<LockScreenCampaignContent> realmGet$contents();
    public int realmGet$minAppVersion();
    public int realmGet$prob();
    public void realmSet$id(String value);
    public void realmSet$contents(RealmList<LockScreenCampaignContent> value);
    public void realmSet$minAppVersion(int value);
    public void realmSet$prob(int value);
}
