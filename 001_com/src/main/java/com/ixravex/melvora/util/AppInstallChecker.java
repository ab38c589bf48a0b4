/*
 * Answers two questions: whether a package is installed, judged by whether PackageManager can find
 * its info, and whether an installer is recorded for this app.
 */
package com.ixravex.melvora.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppInstallChecker {
    private AppInstallChecker() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Only the exception matters; flags 0 asks for the basic info.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether an installer (a store app) recorded this app's install. */
    public static boolean check(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName()) != null;
    }
}
