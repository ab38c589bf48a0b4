/*
 * Registers the device with Google Cloud Messaging once per app version and keeps the registration
 * id in private shared preferences. initGcm checks Play Services and reuses a stored id through
 * getRegistrationId when it matches the current version code. Otherwise it registers and stores a
 * new id, reporting the outcome through the GCMRegistration callback.
 */
package com.ixravex.melvora.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmUtil {

    private static final String TAG = "GcmUtil";
    private static final String PROPERTY_REG_ID = "regId";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String GOOGLE_API_SENDER_ID = "YOUR_SENDER_ID";

    /**
     * Reports through update after a new registration, skip when a stored id is reused, or failed
     * when Play Services is missing or a step throws. The method is synchronized on the class and
     * register blocks, so a second concurrent caller waits. It then finds the id already saved by
     * apply, which updates the in-memory preferences at once.
     */
    synchronized public static void initGcm(Context context, GCMRegistration listener) {

        try {
            if( checkPlayServices(context) == true ) {

                // 구글 플레이 서비스 가능
                Log.d(TAG, "GCM 지원");

                String regId = getRegistrationId(context);
                // 디바이스가 GCM 에 등록되어 있는지 확인
                if (TextUtils.isEmpty(regId) == true) {

                    // 디바이스가 GCM 에 등록되어 있지 않다면
                    Log.d(TAG, "GCM Registration ID 존재안함 - GCM 등록 시도");

                    GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
                    regId = gcm.register(GOOGLE_API_SENDER_ID);
                    storeRegistrationId(context, regId);

                    Log.d(TAG, "GCM 등록 완료");

                    listener.update(regId);

                } else {
                    Log.d(TAG, "GCM Registration ID 존재");

                    listener.skip(regId);
                }

            } else {
                Log.d(TAG, "GCM 지원 안함");
                listener.failed(new Throwable("GCM 지원 안함"));
            }
        } catch ( Exception e ) {
            Log.e(TAG, "", e);
            listener.failed(e);
        }
    }

    public static boolean checkPlayServices(Context context) {

        boolean bResult = true;

        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);

        if (resultCode != ConnectionResult.SUCCESS) {

            bResult = false;
        }

        return bResult;
    }

    public static String getRegistrationId(Context context) {

        SharedPreferences prefs = getGCMPreferences(context);
        String regId = prefs.getString(PROPERTY_REG_ID, "");
        if (TextUtils.isEmpty(regId) == true) {
            return "";
        }

        // A missing version reads as Integer.MIN_VALUE. An id saved without a version, or under an
        // older version code, therefore yields "" and forces a new registration.
        int storedVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = ApplicationUtil.getAppVersionCode(context);
        if (storedVersion != currentVersion) {
            return "";
        }

        return regId;
    }

    /**
     * Saves the id together with the current version code so getRegistrationId can detect an app
     * upgrade, and returns the id that was stored before.
     */
    private static String storeRegistrationId(Context context, String regId) {

        String preRegId;
        final SharedPreferences prefs = getGCMPreferences(context);
        preRegId = prefs.getString(PROPERTY_REG_ID, "");
        int appVersion = ApplicationUtil.getAppVersionCode(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.apply();
        return preRegId;
    }

    private static SharedPreferences getGCMPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public interface GCMRegistration {
        void update(String registration);
        void skip(String registration);
        void failed(Throwable e);
    }
}
