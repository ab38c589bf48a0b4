package com.ixravex.melvora.db;

import android.content.Context;

/**
 * The schedule messages of the older lock screen.
 */
public class ScheduleMessageDb extends MessageDb {

    public ScheduleMessageDb(Context context) {
        super(context, "schedule_message.db");
    }
}
