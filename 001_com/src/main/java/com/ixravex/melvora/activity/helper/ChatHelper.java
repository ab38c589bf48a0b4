package com.ixravex.melvora.activity.helper;

import android.content.Context;

/**
 * One instance for the application, as the older talk service asks for it.
 */
public class ChatHelper {

    private static ChatHelper instance;

    private final Context context;

    private ChatHelper(Context context) {
        this.context = context;
    }

    public static synchronized ChatHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ChatHelper(context.getApplicationContext());
        }
        return instance;
    }
}
