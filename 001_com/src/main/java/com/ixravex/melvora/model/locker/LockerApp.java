/*
 * Realm-stored, Gson-mapped record of an app shown in the locker, keyed by globalPackageName.
 */
package com.ixravex.melvora.model.locker;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import lombok.Data;
import lombok.Setter;

@Data
public class LockerApp extends RealmObject {

    /**
     * order has no SerializedName, so Gson matches it by the field name itself.
     */
    private int order;
    @PrimaryKey
    @SerializedName("globalPackageName")
    private String globalPackageName;
    @SerializedName("appName")
    private String appName;
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("activityName")
    private String activityName;

    /**
     * Realm does not persist this flag.
     */
    @Ignore
    @Setter
    private boolean selected = false;

    /**
     * Matches on packageName and activityName only, ignoring the key; throws NullPointerException
     * if either field of this instance is null.
     */
    public boolean isEqualTo(LockerApp lockerApp) {
        return packageName.equals(lockerApp.getPackageName()) && activityName.equals(lockerApp.getActivityName());
    }
}
