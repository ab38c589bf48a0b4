/*
 * Stores one app shortcut as a Realm record that Jackson can also fill from JSON. Unknown JSON
 * keys are skipped. `globalPackageName` is the Realm primary key, while equality and hashing
 * depend on the package name and activity name.
 */
package com.ixravex.melvora.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppShortcut extends RealmObject {

    /*
     * Realm properties
     */
    @JsonProperty("activityName")
    private String activityName;
    @JsonProperty("appName")
    private String appName;
    @PrimaryKey
    @JsonProperty("globalPackageName")
    private String globalPackageName;
    private int order;
    @JsonProperty("packageName")
    private String packageName;

    /**
     * Ignored by Realm, so the selection state is kept only on the in-memory object and is never
     * persisted.
     */
    @Ignore
    private boolean selected = false;

    @Override
    public boolean equals(Object o) {
        // If the superclass's equality already holds, the result is true. Otherwise any two
        // `AppShortcut` objects with equal package and activity names are equal, whatever their
        // app name, global package name or order.
        if(super.equals(o)) return true;
        if (o instanceof AppShortcut) {
            AppShortcut appShortcut = (AppShortcut) o;
            return (packageName.equals(appShortcut.getPackageName())
                    && activityName.equals(appShortcut.getActivityName()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as `equals`, with null counted as 0. For example, a null
        // package and activity "A" give 31 × 0 + "A".hashCode() = 65.
        String pkg = getPackageName();
        String activity = getActivityName();
        int result = pkg != null ? pkg.hashCode() : 0;
        result = 31 * result + (activity != null ? activity.hashCode() : 0);
        return result;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getAppName() {
        return appName;
    }

    public String getGlobalPackageName() {
        return globalPackageName;
    }

    public int getOrder() {
        return order;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setGlobalPackageName(String globalPackageName) {
        this.globalPackageName = globalPackageName;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
