/*
 * Stores one content item of a lock-screen campaign as a Realm record parsed from JSON, with its
 * icon and image URLs, link, package name and campaign id. Unknown JSON keys are skipped.
 */
package com.ixravex.melvora.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LockScreenCampaignContent extends RealmObject {

    /**
     * Has no JSON annotation, so it is not among the renamed keys; it refers back to the owning
     * campaign.
     */
    private String campaignId;
    @JsonProperty("left_icon")
    private String iconUrl;
    /**
     * JSON `cc_id` is the Realm primary key here. `LockScreenBackground.ccId` holds a value with
     * the same name.
     */
    @JsonProperty("cc_id")
    @PrimaryKey
    private String id;
    /**
     * The JSON keys are renamed: `left_icon` goes to `iconUrl`, `image` to `imageUrl`, and `data`
     * to `link`.
     */
    @JsonProperty("image")
    private String imageUrl;
    @JsonProperty("data")
    private String link;
    private String packageName;
    private int prob;

    public String getCampaignId() {
        return campaignId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getProb() {
        return prob;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProb(int prob) {
        this.prob = prob;
    }
}
