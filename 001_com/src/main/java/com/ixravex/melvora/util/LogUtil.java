/*
 * Sends log text as a broadcast carrying the message and this app's package name, but only while
 * the SEND_LOG_TO_TRACER preference is true. Every e overload ends in e(String, String), which
 * joins tag and message with a newline.
 */
package com.ixravex.melvora.util;

import android.content.Intent;

import com.ixravex.melvora.BaseApp;

public class LogUtil {

    public static void e(Object object){
        e(object.getClass().getSimpleName(), object.toString());
    }

    public static void e(Object object, String message){
        e(object.getClass().getSimpleName(), message);
    }

    public static void e(String tag, String message){
        sendLog(tag + "\n" + message);
    }

    public static void print(Throwable e){
        if(e == null){
            return;
        }
        // The cause goes on the first line and the message on the second; either one prints as
        // null when it is absent.
        sendLog(e.getCause() + "\n" + e.getMessage());
    }

    public static void print(String message){
    }

    private static void sendLog(String message){
        if(PrefUtil_.getInstance_(BaseApp.getContext()).getBoolean(PrefUtil.BooleanPref.SEND_LOG_TO_TRACER)){
            try {
                Intent intent = new Intent("com.melvora.logtracer.receiver.LOG");
                intent.putExtra("message", message);
                intent.putExtra("packageName", BaseApp.getContext().getPackageName());
                BaseApp.getContext().sendBroadcast(intent);
            } catch (Throwable t) {
                Intent intent = new Intent("com.melvora.logtracer.receiver.LOG");
                // The retry keeps only the first line, which for e calls is the tag, and appends
                // the failure's cause and message.
                intent.putExtra("message", (message.split("\n")[0]) + "\n" + t.getCause() + ":" + t.getMessage());
                intent.putExtra("packageName", BaseApp.getContext().getPackageName());
                BaseApp.getContext().sendBroadcast(intent);
            }
        }
    }

}
