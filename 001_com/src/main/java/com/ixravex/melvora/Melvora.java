package com.ixravex.melvora;

import com.d.a.a.a.a.b;
import com.d.a.b.f_2;
import com.d.a.b.g_2;
import com.d.a.b.l;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.orm.SugarApp;
import com.ixravex.melvora.data.TalkMessage;
import com.ixravex.melvora.data.TalkRoom;
import com.ixravex.melvora.manager.ImageLoaderManager;

public class Melvora extends SugarApp {

    private static Tracker tracker;

    public static f_2 createDisplayOptions(boolean memory, boolean disk) {
        // Differs from createCacheOptions only by the d(200) call and by passing true instead of
        // false to a().
        return new f_2()
                .b(memory)
                .c(disk)
                .d(200)
                .a(true)
                .d(true);
    }

    public static f_2 createDefaultOptions() {
        return new f_2()
                .b(true)
                .c(false);
    }

    public static f_2 createCacheOptions(boolean memory, boolean disk) {
        return new f_2()
                .b(memory)
                .c(disk)
                .a(false)
                .d(true);
    }

    public static com.b.a.b.f_2 getImageOptionsBuilder(boolean memory, boolean disk) {
        return new com.b.a.b.f_2().b(memory).c(disk);
    }

    public static com.b.a.b.f_2 getDefaultImageOptionsBuilder() {
        return getImageOptionsBuilder(true, false);
    }

    public static com.c.a.b.f_2 imageOptionsBuilder(boolean memory, boolean disk) {
        return new com.c.a.b.f_2().b(memory).c(disk);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized Tracker getTracker() {
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ImageLoaderManager.getInstance().init(getApplicationContext());

        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        // The value is in seconds: 1800 s is 30 minutes between batched hit dispatches.
        analytics.setLocalDispatchPeriod(1800);

        tracker = analytics.newTracker("UA-00000000-1");
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);

        // The returned lists are not kept. Only the side effects of running the queries remain.
        TalkRoom.findAll(TalkRoom.class);
        TalkMessage.findAll(TalkMessage.class);

        l config = new l(getApplicationContext())
                .a(createDisplayOptions(true, false).a())
                .a(4)
                .b(13)
                // 15 days in seconds
                .a(new b(com.d.a.c.h.a(getApplicationContext()), 1296000L))
                .c(300);
        g_2.a().a(config.a());
    }
}
