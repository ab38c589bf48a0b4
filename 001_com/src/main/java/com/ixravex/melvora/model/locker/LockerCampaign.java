/*
 * Realm-stored campaign keyed by the JSON field c_id, with an int prob, a minimum app version read
 * from app_version, and its contents.
 */
package com.ixravex.melvora.model.locker;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Data;

@Data
public class LockerCampaign extends RealmObject {

    @PrimaryKey
    @SerializedName("c_id")
    private String id;
    private int prob;
    @SerializedName("app_version")
    private int minAppVersion;
    private RealmList<LockerCampaignContent> contents;
}
