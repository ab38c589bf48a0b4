package com.ixravex.melvora.util;

import android.content.Context;

import com.ixravex.melvora.service.CheckService_;
import com.ixravex.melvora.service.LockerMessageService_;

/**
 * The older screens' lock-screen message updates, handed to the current services: the messages come
 * from LockerMessageService, and CheckService sends the custom messages that are due.
 */
public final class MessageLanguageUtil {
    private MessageLanguageUtil() {
    }

    /** Told when the update request has been handed on. */
    public interface OnUpdateListener {
        void onUpdate(boolean started);
    }

    public static void updateMessages(Context context, boolean notify, OnUpdateListener listener) {
        LockerMessageService_.intent(context).update().start();
        if (listener != null) listener.onUpdate(true);
    }

    /** Whether the lock screen shows messages ("messageOn"). */
    public static boolean isActive(Context context) {
        return PrefUtil_.getInstance_(context).getBoolean("messageOn");
    }

    /** Asks for the messages again, as updateMessages does. */
    public static void refresh(Context context, boolean notify, OnUpdateListener listener) {
        updateMessages(context, notify, listener);
    }

    public static void sendCustomMessages(Context context) {
        CheckService_.intent(context).check().start();
    }
}
