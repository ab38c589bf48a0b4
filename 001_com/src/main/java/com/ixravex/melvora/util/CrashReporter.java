package com.ixravex.melvora.util;

/**
 * The older screens' error and log calls, handed on to LogUtil.
 */
public class CrashReporter {

    public static void report(Throwable e) {
        LogUtil.print(e);
    }

    public static void log(Throwable e) {
        LogUtil.print(e);
    }

    public static void log(String tag, String message) {
        LogUtil.e(tag, message);
    }

    public static void log(Object caller, String message) {
        LogUtil.e(caller, message);
    }

    public static void logMessage(Object caller, String message) {
        LogUtil.e(caller, message);
    }
}
