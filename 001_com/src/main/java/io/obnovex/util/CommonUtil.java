/*
 * Stores and reads string settings in the default SharedPreferences. On API 24 and later, it uses
 * device-protected storage instead. Both accessors first move the credential-protected preferences
 * into device-protected storage once. They record that move with a marker key, so values written
 * before the switch stay readable. Both methods are synchronized on the class, so the move and the
 * reads and writes do not interleave.
 */
package io.obnovex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtil {

    /**
     * With a null context, nothing is written. Any exception is swallowed, so callers get no sign
     * that a write failed.
     */
    public static synchronized void setProperty( Context context, String strKey, String strValue ) {
        if( context == null ) {
            return;
        }

        try {
            Context _context = context;
            if (Build.VERSION.SDK_INT >= 24) {
                _context = context.createDeviceProtectedStorageContext();

                // The marker lives in the device-protected preferences. A missing value reads as
                // "N", which means the move has not run yet. It is set to "Y" only when the move
                // succeeds. After a failure the move is tried again on the next call.
                String moveData = PreferenceManager.getDefaultSharedPreferences(_context).getString("moveSharedPreferencesFrom", "N");
                if( moveData.equals("N") ) {
                    if (_context.moveSharedPreferencesFrom(context, PreferenceManager.getDefaultSharedPreferencesName(context))) {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(_context).edit();
                        editor.putString("moveSharedPreferencesFrom", "Y");
                        editor.commit();
                    }
                }
            }
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(_context).edit();
            editor.putString(strKey, strValue);
            // commit writes synchronously, so the value is on disk before the method returns.
            editor.commit();
        } catch( Exception e) {
        }
    }

    public static synchronized String getProperty( Context context, String strKey, String strDefault ) {
        String strRet = "";

        // A null key or null default returns "", not the default. A null context returns the
        // default.
        if( strKey == null || strDefault == null) {
            return strRet;
        }

        if( context == null ) {
            return strDefault;
        }

        try {
            Context _context = context;
            if (Build.VERSION.SDK_INT >= 24) {
                _context = context.createDeviceProtectedStorageContext();
                String moveData = PreferenceManager.getDefaultSharedPreferences(_context).getString("moveSharedPreferencesFrom", "N");
                if( moveData.equals("N") ) {
                    if (_context.moveSharedPreferencesFrom(context, PreferenceManager.getDefaultSharedPreferencesName(context))) {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(_context).edit();
                        editor.putString("moveSharedPreferencesFrom", "Y");
                        editor.commit();
                    }
                }
            }
            // Uses the device-protected preferences on API 24 and later, otherwise the caller's
            // context.
            return PreferenceManager.getDefaultSharedPreferences(_context).getString( strKey, strDefault );
        } catch( Exception e) {
        }
        return strDefault;
    }

    public static String getFormattedTime(long time) {
        // Formats to minute precision in the default time zone and drops the seconds. A new
        // formatter is built on each call.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(time));
    }
}
