/*
 * Realm-stored campaign content keyed by cc_id; Gson fills imageUrl from image, link from data and
 * iconUrl from left_icon, the rest by field name.
 */
package com.ixravex.melvora.model.locker;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Data;

@Data
public class LockerCampaignContent extends RealmObject {

    @PrimaryKey
    @SerializedName("cc_id")
    private String id;
    @SerializedName("image")
    private String imageUrl;
    @SerializedName("data")
    private String link;
    private int prob;
    @SerializedName("left_icon")
    private String iconUrl;
    private String packageName;
    private String campaignId;

}
