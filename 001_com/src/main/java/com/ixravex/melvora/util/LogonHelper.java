package com.ixravex.melvora.util;

import android.app.Activity;

import com.melvora.Session;
import com.melvora.StatusCallback;

/**
 * Asks the user to log in to the community service (com.melvora.Session) before a screen that
 * needs it; the activity passes its result on to the active session.
 */
public class LogonHelper {

    public static void requireLogon(Activity activity, StatusCallback callback) {
        Session.openActiveSession(activity, callback);
    }
}
