/*
 * Stores a lock-screen campaign as a Realm record parsed from JSON, holding a list of content
 * items plus two integer settings. Unknown JSON keys are skipped.
 */
package com.ixravex.melvora.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LockScreenCampaign extends RealmObject {

    private RealmList<LockScreenCampaignContent> contents;
    /**
     * JSON `c_id` maps to this field, which is also the Realm primary key, so a second campaign
     * with the same id refers to the same record.
     */
    @JsonProperty("c_id")
    @PrimaryKey
    private String id;
    /**
     * Read from the JSON key `app_version`.
     */
    @JsonProperty("app_version")
    private int minAppVersion;
    /**
     * Has no JSON annotation, unlike `id` and `minAppVersion`.
     */
    private int prob;

    public RealmList<LockScreenCampaignContent> getContents() {
        return contents;
    }

    public String getId() {
        return id;
    }

    public int getMinAppVersion() {
        return minAppVersion;
    }

    public int getProb() {
        return prob;
    }

    public void setContents(RealmList<LockScreenCampaignContent> contents) {
        this.contents = contents;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMinAppVersion(int minAppVersion) {
        this.minAppVersion = minAppVersion;
    }

    public void setProb(int prob) {
        this.prob = prob;
    }
}
