package com.ixravex.melvora.util;

import android.content.Context;

/**
 * One instance for the application, as the older talk service asks for it.
 */
public class MessageHelper {

    private static MessageHelper instance;

    private final Context context;

    private MessageHelper(Context context) {
        this.context = context;
    }

    public static synchronized MessageHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MessageHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void sendCustomMessage() {
        MessageLanguageUtil.sendCustomMessages(context);
    }
}
