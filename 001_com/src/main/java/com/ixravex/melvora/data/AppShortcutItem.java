package com.ixravex.melvora.data;

import java.io.Serializable;

/**
 * An app that can sit as a shortcut on the older lock screen; selected marks it in the add popup.
 */
public class AppShortcutItem implements Serializable {

    private final String appName;
    private final String packageName;
    private final String globalPackageName;
    private final String activityName;
    public boolean selected;

    public AppShortcutItem(String appName, String packageName, String globalPackageName, String activityName) {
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
}
