/*
 * Application class that, on startup, runs the SugarApp setup, initialises ImageLoaderManager,
 * builds a Google Analytics tracker kept in a static field, runs a findAll over the TalkRoom and
 * TalkMessage tables, and configures the shared Universal Image Loader. Its static helpers return
 * DisplayImageOptions builders that differ in caching, loading delay, view reset and EXIF
 * handling. The result of createDisplayOptions(true, false) becomes the loader's default, so a
 * displayImage call without its own options uses memory-only caching and a 200 ms delay.
 */
package com.ixravex.melvora;

import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.orm.SugarApp;
import com.ixravex.melvora.data.TalkMessage;
import com.ixravex.melvora.data.TalkRoom;
import com.ixravex.melvora.manager.ImageLoaderManager;

public class Melvora extends SugarApp {

    /**
     * Assigned in onCreate and read through getTracker, which returns null to any caller that runs
     * before onCreate.
     */
    private static Tracker tracker;

    public static DisplayImageOptions.Builder createDisplayOptions(boolean memory, boolean disk) {
        // Differs from createCacheOptions only by the delayBeforeLoading(200) call and by passing true
        // instead of false to resetViewBeforeLoading().
        return new DisplayImageOptions.Builder()
                .cacheInMemory(memory)
                .cacheOnDisk(disk)
                .delayBeforeLoading(200)
                .resetViewBeforeLoading(true)
                .considerExifParams(true);
    }

    /**
     * Memory cache on, disk cache off, every other option at library defaults; the same settings
     * that getDefaultImageOptionsBuilder returns.
     */
    public static DisplayImageOptions.Builder createDefaultOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(false);
    }

    public static DisplayImageOptions.Builder createCacheOptions(boolean memory, boolean disk) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(memory)
                .cacheOnDisk(disk)
                .resetViewBeforeLoading(false)
                .considerExifParams(true);
    }

    /**
     * Only the two cache flags are set; imageOptionsBuilder builds an identical builder.
     */
    public static DisplayImageOptions.Builder getImageOptionsBuilder(boolean memory, boolean disk) {
        return new DisplayImageOptions.Builder().cacheInMemory(memory).cacheOnDisk(disk);
    }

    public static DisplayImageOptions.Builder getDefaultImageOptionsBuilder() {
        return getImageOptionsBuilder(true, false);
    }

    public static DisplayImageOptions.Builder imageOptionsBuilder(boolean memory, boolean disk) {
        return new DisplayImageOptions.Builder().cacheInMemory(memory).cacheOnDisk(disk);
    }

    public static synchronized Tracker getTracker() {
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ImageLoaderManager.getInstance().init(getApplicationContext());

        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        // Hits are held locally and dispatched in batches every 1800 seconds, that is every 30
        // minutes.
        analytics.setLocalDispatchPeriod(1800);

        tracker = analytics.newTracker("UA-00000000-1");
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);

        // The returned lists are discarded; these calls only run one query per table, after
        // super.onCreate has done the SugarApp setup.
        TalkRoom.findAll(TalkRoom.class);
        TalkMessage.findAll(TalkMessage.class);

        // Four loader threads, a memory cache of 13 percent of the app's available memory, and a
        // disk cache in the app cache directory whose files expire by age, with a file count of
        // 300.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(createDisplayOptions(true, false).build())
                .threadPoolSize(4)
                .memoryCacheSizePercentage(13)
                // 15 days in seconds
                .diskCache(new LimitedAgeDiskCache(StorageUtils.getCacheDirectory(getApplicationContext()), 1296000L))
                .diskCacheFileCount(300);
        // Must run here, before any activity calls displayImage, because the library rejects
        // display calls on an uninitialised instance.
        ImageLoader.getInstance().init(config.build());
    }
}
