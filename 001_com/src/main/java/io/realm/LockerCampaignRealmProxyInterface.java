/*
 * Realm uses these accessor pairs for a locker campaign: the String id, the ints prob and
 * minAppVersion, and the list of content entries.
 */
package io.realm;

import com.ixravex.melvora.model.locker.LockerCampaignContent;

/**
 * contents is a RealmList of LockerCampaignContent.
 */
public interface LockerCampaignRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public int realmGet$prob();
    public void realmSet$prob(int value);
    public int realmGet$minAppVersion();
    public void realmSet$minAppVersion(int value);
    /**
     * On a managed campaign this list is live, so adding or removing entries needs a write
     * transaction.
     */
    public RealmList<LockerCampaignContent> realmGet$contents();
    public void realmSet$contents(RealmList<LockerCampaignContent> value);
}
