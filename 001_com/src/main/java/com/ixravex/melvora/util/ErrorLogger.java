package com.ixravex.melvora.util;

/** The older screens' name for logging a caught error (see LogUtil). */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Throwable e) {
        LogUtil.print(e);
    }
}
