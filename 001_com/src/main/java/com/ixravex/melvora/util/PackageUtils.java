package com.ixravex.melvora.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Package checks for the older screens.
 */
public class PackageUtils {

    /**
     * True when an app with this package name is installed.
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
