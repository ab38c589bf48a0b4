// Stand-in for Google Analytics v3 EasyTracker (libGoogleAnalyticsServices, not served): keeps the screen
// starts, stops and hits in memory on this device and sends nothing anywhere.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EasyTracker {
    private static EasyTracker instance;

    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    private String currentScreen;

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) instance = new EasyTracker();
        return instance;
    }

    public synchronized void activityStart(Activity activity) {
        currentScreen = activity.getClass().getName();
    }

    public synchronized void activityStop(Activity activity) {
        if (activity.getClass().getName().equals(currentScreen)) currentScreen = null;
    }

    public synchronized void send(Map<String, String> params) {
        hits.add(params);
    }
}
