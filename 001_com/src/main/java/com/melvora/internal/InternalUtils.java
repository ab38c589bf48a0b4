/*
 * Thin forwards to Utility: an install check by package name, and a named non-null argument check.
 */
package com.melvora.internal;

import android.content.Context;

public class InternalUtils {

    public static boolean isPackageInstalled(Context context, String packageName) {
        return Utility.isInstalledApplication(context, packageName);
    }

    public static void checkNotNull(Object arg, String name) {
        Utility.notNull(arg, name);
    }
}
