package com.ixravex.melvora.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times in the device's time zone and locale.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * Now plus the given number of days as "yyyyMMddHHmmss", used as a file name.
     */
    public static String GETyyyyMMddHHmmss(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, day);
        return getDateFromMills("yyyyMMddHHmmss", calendar.getTimeInMillis());
    }

    /**
     * The file name of a new picture: now plus the given number of days, as GETyyyyMMddHHmmss.
     */
    public static String getTimeString(int day) {
        return GETyyyyMMddHHmmss(day);
    }

    public static String getDateFromMills(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String getNow(String pattern) {
        return getDateFromMills(pattern, System.currentTimeMillis());
    }

    /**
     * Day of the week from 0 (Sunday) to 6 (Saturday), the index into R.array.week_str.
     */
    public static int getWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Month from 1 to 12.
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Hour from 0 to 23.
     */
    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * Today as {year, month from 0 to 11, day}, the order a date picker takes.
     */
    public static int[] getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * Now moved by amount of the Calendar field (e.g. Calendar.MONTH), in the given pattern.
     */
    public static String format(String pattern, int amount, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }
}
