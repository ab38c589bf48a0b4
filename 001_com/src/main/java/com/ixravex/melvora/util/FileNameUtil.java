package com.ixravex.melvora.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Names for new picture files (the time in milliseconds and an index), and the current date parts.
 */
public final class FileNameUtil {
    private FileNameUtil() {
    }

    public static String newFileName(int index) {
        return System.currentTimeMillis() + "_" + index;
    }

    public static String createFileName(int index) {
        return newFileName(index) + ".png";
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurrentMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }
}
