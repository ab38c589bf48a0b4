/*
 * Supplies one SessionManager for the process, built on the first call from the application
 * context. Its prefs field is set to the PrefUtil that every read and write goes through.
 */
package com.ixravex.melvora.util;

import android.content.Context;

public final class SessionManager_
    extends SessionManager
{

    private static SessionManager_ instance_;

    private SessionManager_(Context context) {
        prefs = PrefUtil_.getInstance_(context);
    }

    public static SessionManager_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new SessionManager_(context.getApplicationContext());
        }
        return instance_;
    }
}
