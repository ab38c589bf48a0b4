package com.ixravex.melvora.util;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Sends an event of the older screens to the analytics tracker.
 */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    public static void logEvent(Context context, String category, String action, String label) {
        EasyTracker.getInstance(context).send(MapBuilder.createEvent(category, action, label, null).build());
    }
}
