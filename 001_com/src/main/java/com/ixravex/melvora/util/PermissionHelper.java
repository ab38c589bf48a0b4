package com.ixravex.melvora.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission checks of the older screens. The forms with a request code ask for the permission
 * when it is missing; the answer comes to the activity's onRequestPermissionsResult.
 */
public class PermissionHelper {

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkPermission(Activity activity, String permission, int requestCode) {
        if (checkPermission(activity, permission)) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    public static boolean checkPermissionForResult(Activity activity, String permission, int requestCode) {
        return checkPermission(activity, permission, requestCode);
    }

    public static boolean checkOrRequest(Activity activity, String permission, int requestCode) {
        return checkPermission(activity, permission, requestCode);
    }
}
