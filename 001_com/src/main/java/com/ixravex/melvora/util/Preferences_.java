/*
 * Keeps one Preferences_ for the process, created on the first getInstance_ call. The context
 * passed in is not used.
 */
package com.ixravex.melvora.util;

import android.content.Context;

public final class Preferences_
    extends Preferences
{

    private static Preferences_ instance_;

    private Preferences_() {
    }

    public static synchronized Preferences_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new Preferences_();
        }
        return instance_;
    }
}
