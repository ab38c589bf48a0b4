package com.ixravex.melvora.model;

/** A saved lock-screen message of the user's own, with its days ("week") and hours. */
public class CustomMessageItem {
    private final String message;
    private final String week;
    private final String hour;

    public CustomMessageItem(String message, String week, String hour) {
        this.message = message;
        this.week = week;
        this.hour = hour;
    }

    public String getMessage() {
        return message;
    }

    public String getWeek() {
        return week;
    }

    public String getHour() {
        return hour;
    }
}
