/*
 * Holds an installed app's launcher entry as read from the package manager, plus a checked flag
 * that pickers set and flip. It is Serializable, so it can travel in an Intent or Bundle.
 */
package com.ixravex.melvora.model;

import java.io.Serializable;

/** An installed app's launcher entry: its label, package and activity; checked while picked. */
public class AppInfo implements Serializable {
    private final String appName;
    private final String packageName;
    private final String globalPackageName;
    private final String activityName;
    public boolean checked;

    public AppInfo(String appName, String packageName, String globalPackageName, String activityName) {
        this.appName = appName;
        this.packageName = packageName;
        this.globalPackageName = globalPackageName;
        this.activityName = activityName;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getGlobalPackageName() {
        return globalPackageName;
    }

    public String getActivityName() {
        return activityName;
    }

    /**
     * Returns the activity name too, so callers that build a component from a package and class
     * name get the same value as getActivityName.
     */
    public String getClassName() {
        return activityName;
    }
}
