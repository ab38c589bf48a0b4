/*
 * Writes debug-level log lines under one tag, gated by a static flag.
 */
package io.obnovex.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class Logger {

    private static boolean mIsDebuggable;
    private static String TAG = "TP-Logger";

    public static void init(Context context){
        // The flag is always set to false here, so log writes nothing after init.
        mIsDebuggable = false;
    }

    public static void log(String logString) {
        if (mIsDebuggable) {
            Log.d(TAG, logString);
        }
    }

    public static void log(String logString, Throwable e){
        if (mIsDebuggable) {
            Log.d(TAG, logString, e);
        }
    }

    private static boolean isDebuggable(Context context){
        PackageManager manager = context.getPackageManager();

        try {
            ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), 0);

            // Reads FLAG_DEBUGGABLE from this package's ApplicationInfo. It returns false if the
            // package cannot be found.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        } catch (PackageManager.NameNotFoundException e) {

            return false;
        }
    }
}
