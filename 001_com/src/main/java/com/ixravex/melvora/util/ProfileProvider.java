package com.ixravex.melvora.util;

import android.content.Context;

/**
 * One instance for the application, as the older talk service asks for it.
 */
public class ProfileProvider {

    private static ProfileProvider instance;

    private final Context context;

    private ProfileProvider(Context context) {
        this.context = context;
    }

    public static synchronized ProfileProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileProvider(context.getApplicationContext());
        }
        return instance;
    }
}
