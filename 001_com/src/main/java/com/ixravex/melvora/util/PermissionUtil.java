package com.ixravex.melvora.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class PermissionUtil {
    public final static int REQUEST_PERMISSION = 1;

    public static boolean checkPermission(Context context, String permission) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;

        return !(ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED);

    }

    public static void requestPermission(final Activity context, final String permission) {
        ActivityCompat.requestPermissions(context, new String[]{permission}, REQUEST_PERMISSION);
    }

    public static void requestPermissions(Activity context, String[] permissions) {
        ActivityCompat.requestPermissions(context, permissions, REQUEST_PERMISSION);
    }

    /**
     * 현재 가지고 있는 권한을 체크, 없다면 요청
     * @param context
     * @param permission
     * @return 권한이 있는 경우 true, 아닌 경우 false;
     */
    public static boolean checkAndRequestPermission(Activity context, String permission) {
        if(checkPermission(context, permission))
            return true;

        PermissionUtil.requestPermission(context, permission);
        return false;
    }

    /**
     * 현재 가지고 있는 권한을 체크, 없다면 요청
     * @param context
     * @param permissions
     * @return 권한이 있는 경우 true, 아닌 경우 false;
     */
    public static boolean checkAndRequestPermissions(Activity context, String[] permissions) {
        ArrayList<String> requestPermissions = new ArrayList<>();
        for(String permission : permissions) {
            if(!checkPermission(context, permission)) {
                requestPermissions.add(permission);
            }
        }
        if(requestPermissions.size() == 0)
            return true;

        PermissionUtil.requestPermissions(context, requestPermissions.toArray(new String[requestPermissions.size()]));
        return false;
    }

    /**
     * 권한 요청
     * @param context
     * @param permission
     * @param requestCode
     */
    public static void requestPermission(Activity context, String permission, int requestCode) {
        ActivityCompat.requestPermissions(context, new String[]{permission}, requestCode);
    }

    /**
     * 권한 요청
     * @param context
     * @param permissions
     * @param requestCode
     */
    public static void requestPermissions(Activity context, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(context, permissions, requestCode);
    }

    /**
     * 현재 가지고 있는 권한을 체크, 없다면 요청
     * @param context
     * @param permission
     * @return 권한이 있는 경우 true, 아닌 경우 false;
     */
    public static boolean checkAndRequestPermission(Activity context, String permission, int requestCode) {
        if(checkPermission(context, permission))
            return true;

        PermissionUtil.requestPermission(context, permission, requestCode);
        return false;
    }

    /**
     * 현재 가지고 있는 권한을 체크, 없다면 요청
     * @param context
     * @param permissions
     * @return 권한이 있는 경우 true, 아닌 경우 false;
     */
    public static boolean checkAndRequestPermissions(Activity context, String[] permissions, int requestCode) {
        ArrayList<String> requestPermissions = new ArrayList<>();
        for(String permission : permissions) {
            if(!checkPermission(context, permission)) {
                requestPermissions.add(permission);
            }
        }
        if(requestPermissions.size() == 0)
            return true;

        PermissionUtil.requestPermissions(context, requestPermissions.toArray(new String[requestPermissions.size()]), requestCode);
        return false;
    }

    /**
     * 프래그먼트에서 권한 요청
     * @param fragment
     * @param permission
     */
    public static void requestPermission(Fragment fragment, String permission) {
        fragment.requestPermissions(new String[]{permission}, REQUEST_PERMISSION);
    }

    /**
     * 프래그먼트에서 권한 요청
     * @param fragment
     * @param permissions
     */
    public static void requestPermissions(Fragment fragment, String[] permissions) {
        fragment.requestPermissions(permissions, REQUEST_PERMISSION);
    }

    /**
     * 현재 가지고 있는 권한을 체크, 없다면 요청
     * @param fragment
     * @param permission
     * @return 권한이 있는 경우 true, 아닌 경우 false;
     */
    public static boolean checkAndRequestPermission(Fragment fragment, String permission) {
        if(checkPermission(fragment.getActivity(), permission))
            return true;

        PermissionUtil.requestPermission(fragment, permission);
        return false;
    }

    /**
     * 현재 가지고 있는 권한을 체크, 없다면 요청
     * @param fragment
     * @param permissions
     * @return 권한이 있는 경우 true, 아닌 경우 false;
     */
    public static boolean checkAndRequestPermissions(Fragment fragment, String[] permissions) {
        ArrayList<String> requestPermissions = new ArrayList<>();
        for(String permission : permissions) {
            if(!checkPermission(fragment.getActivity(), permission)) {
                requestPermissions.add(permission);
            }
        }
        if(requestPermissions.size() == 0)
            return true;

        PermissionUtil.requestPermissions(fragment, requestPermissions.toArray(new String[requestPermissions.size()]));
        return false;
    }

    /**
     * 프래그먼트에서 권한 요청
     * @param fragment
     * @param permission
     */
    public static void requestPermission(Fragment fragment, String permission, int REQUEST_CODE) {
        fragment.requestPermissions(new String[]{permission}, REQUEST_CODE);
    }

    /**
     * 프래그먼트에서 권한 요청
     * @param fragment
     * @param permissions
     */
    public static void requestPermissions(Fragment fragment, String[] permissions, int REQUEST_CODE) {
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    /**
     * 현재 가지고 있는 권한을 체크, 없다면 요청
     * @param fragment
     * @param permission
     * @return 권한이 있는 경우 true, 아닌 경우 false;
     */
    public static boolean checkAndRequestPermission(Fragment fragment, String permission, int REQUEST_CODE) {
        if(checkPermission(fragment.getActivity(), permission))
            return true;

        PermissionUtil.requestPermission(fragment, permission, REQUEST_CODE);
        return false;
    }

    /**
     * 현재 가지고 있는 권한을 체크, 없다면 요청
     * @param fragment
     * @param permissions
     * @return 권한이 있는 경우 true, 아닌 경우 false;
     */
    public static boolean checkAndRequestPermissions(Fragment fragment, String[] permissions, int REQUEST_CODE) {
        ArrayList<String> requestPermissions = new ArrayList<>();
        for(String permission : permissions) {
            if(!checkPermission(fragment.getActivity(), permission)) {
                requestPermissions.add(permission);
            }
        }
        if(requestPermissions.size() == 0)
            return true;

        PermissionUtil.requestPermissions(fragment, requestPermissions.toArray(new String[requestPermissions.size()]), REQUEST_CODE);
        return false;
    }

}
