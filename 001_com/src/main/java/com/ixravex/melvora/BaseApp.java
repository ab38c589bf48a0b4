/*
 * Sets up the process when it is created. It stores the application context and initializes image
 * loading, analytics, the Realm database, background job creation, native ad view layouts and
 * notification channels, and it tracks each live activity in creation order. Static helpers read
 * and write the signed-in user, which is cached in memory and persisted as JSON in preferences,
 * and they log analytics events; both depend on onCreate having run first. The activity list backs
 * the launch and finish helpers. A process-wide lifecycle observer opens a billing connection when
 * the app comes to the foreground and ends it when the app leaves; getBillingClient hands that
 * client to callers and routes purchase updates to their listener.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.talralin.ads.nativeads.AdxNativeAdFactory;
import com.talralin.ads.nativeads.AdxViewBinder;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.danikula.videocache.HttpProxyCacheServer;
import com.evernote.android.job.JobManager;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orm.SugarContext;
import com.twitter.sdk.android.core.Twitter;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.internal.job.CheckJob_;
import com.ixravex.melvora.internal.job.LockerAutoOnJob_;
import com.ixravex.melvora.internal.job.LockerRestartJob_;
import com.ixravex.melvora.internal.job.MqttRestartJob_;
import com.ixravex.melvora.internal.job.SeonTalkJob_;
import com.ixravex.melvora.internal.realm.Migration;
import com.ixravex.melvora.model.User;
import com.ixravex.melvora.util.LogUtil;
import com.ixravex.melvora.util.PrefUtil_;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseApp extends MultiDexApplication implements LifecycleObserver {

    private static final String TAG = "BaseApp";
    /**
     * Set in onCreate. The user and event helpers read it, so calling them earlier finds null.
     */
    private static Context context;
    /**
     * In-memory copy of the user. Null means it is not loaded yet or no user is stored.
     */
    private static User myInfo;
    private static FirebaseAnalytics firebaseAnalytics;
    public static Intent agreeTermsIntent;

    /**
     * Fresco registers its trimmable caches here through the registry built in onCreate.
     * Unregistering does nothing, so entries stay for the life of the process.
     */
    private List<MemoryTrimmable> trimmableList = new ArrayList<>();
    /**
     * Activities in creation order, added on create and removed on destroy. The last entry is the
     * most recently created activity still alive, which is not necessarily the one on screen.
     */
    private List<Activity> activityList = new ArrayList<>();

    NotificationManager notificationManager;
    private HttpProxyCacheServer proxy;

    /**
     * Lazily builds one video cache proxy per application the first time any caller asks, then
     * returns the stored one. The context is used only to reach the application instance.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        BaseApp app = (BaseApp) context.getApplicationContext();
        return Optional.ofNullable(app.proxy)
                .orElseGet(() -> {
                    HttpProxyCacheServer p = new HttpProxyCacheServer(app);
                    app.proxy = p;
                    return p;
                });
    }

    /**
     * Returns the cached user, reading the "userInfo" preference and parsing it with Gson only
     * when nothing is cached. Any failure, such as malformed JSON or a null context before
     * onCreate, is logged and yields null. Synchronized with setMyInfo so a read never interleaves
     * with a write.
     */
    public static synchronized User getMyInfo() {
        try {
            Optional.ofNullable(myInfo)
                    .executeIfAbsent(() -> {
                        myInfo = new Gson().fromJson(
                                PrefUtil_.getInstance_(context).getString("userInfo"), User.class);
                    });
            return myInfo;
        } catch (Exception e) {
            LogUtil.print(e);
            return null;
        }
    }

    /**
     * Replaces the cached user and persists it as JSON, writing an empty string for a null user.
     */
    public static synchronized void setMyInfo(User user) {
        myInfo = user;
        PrefUtil_.getInstance_(context).setString(
                "userInfo",
                Optional.ofNullable(user)
                        .map(new Gson()::toJson)
                        .orElse(""));
        // Sets the analytics user id from the user's id only when analytics is initialized and the
        // user is non-null. Clearing the user leaves any earlier id in place.
        Optional.ofNullable(firebaseAnalytics)
                .ifPresent(mFirebaseAnalytics ->
                        Optional.ofNullable(myInfo)
                                .map(User::getId)
                                .map(String::valueOf)
                                .ifPresent(mFirebaseAnalytics::setUserId)
                );
    }

    /**
     * Logs one "event" analytics event that carries the three strings as parameters. If analytics
     * is not yet initialized, the resulting exception is caught and logged rather than thrown.
     */
    public static void event(String category, String action, String label) {
        try {
            Bundle b = new Bundle();
            b.putString("category", category);
            b.putString("action", action);
            b.putString("label", label);
            firebaseAnalytics.logEvent("event", b);
        } catch (Throwable e) {
            LogUtil.print(e);
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Returns the live list, not a copy, so callers also see caches registered later.
     */
    public List<MemoryTrimmable> getTrimmableList() {
        return trimmableList;
    }

    /**
     * Starts the intent from the most recently created live activity, so it joins that activity's
     * task. With no activity tracked, it falls back to the application context, which needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    @Override
    public void startActivity(Intent intent) {
        Stream.ofNullable(activityList)
                .findLast()
                .executeIfPresent(activity -> activity.startActivity(intent))
                .executeIfAbsent(() -> {
                    // This adds the flag to the caller's own intent object.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    super.startActivity(intent);
                });
    }

    /**
     * Finishes each tracked activity whose class name exactly equals the fully qualified name of
     * the given class; a null class matches nothing. Finishing is asynchronous, so entries leave
     * the list only later, in onActivityDestroyed.
     */
    public void finishActivity(Class clazz) {
        Stream.ofNullable(activityList)
                .filter(activity -> Optional.ofNullable(clazz)
                        .map(Class::getName)
                        .filter(activity.getClass().getName()::equals)
                        .isPresent())
                .forEach(Activity::finish);
    }

    /**
     * Finishes each tracked activity whose simple class name matches none of the given classes.
     * Because matching uses simple names, a class in another package with the same simple name is
     * also kept. With no arguments, every activity is finished.
     */
    public void finishActivityWithout(Class... clazz) {
        Stream.ofNullable(activityList)
                .filter(activity -> !Stream.ofNullable(Arrays.asList(clazz))
                        .map(Class::getSimpleName)
                        .filter(activity.getClass().getSimpleName()::equals)
                        .findFirst()
                        .isPresent())
                .forEach(Activity::finish);
    }

    public void finishAllActivities() {
        Stream.of(activityList).forEach(Activity::finish);
    }

    /**
     * Returns the most recently created activity still alive, or null when there is none.
     */
    public Activity lastActivity() {
        return Stream.ofNullable(activityList)
                .findLast()
                .orElse(null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else, because the preference and user helpers read it.
        context = getApplicationContext();
        // Receives process-wide start and stop events, which open and close the billing connection
        // below.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Resets this preference to 0 on each process start.
        PrefUtil_.getInstance_(context).setInt("messageForm", 0);

        Twitter.initialize(this);
        // The older screens load images through Universal Image Loader and keep talk rooms with
        // Sugar ORM, which their own applications set up.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        SugarContext.init(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Worked sizes: 268435456 bytes is 256 MiB normally, 31457280 is 30 MiB when disk space is
        // low, and 10485760 is 10 MiB when it is very low. All of it goes under "icd_" in the app
        // cache directory.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(this)
                .setBaseDirectoryPath(getCacheDir())
                .setBaseDirectoryName("icd_")
                .setMaxCacheSize(268435456L)
                .setMaxCacheSizeOnLowDiskSpace(31457280L)
                .setMaxCacheSizeOnVeryLowDiskSpace(10485760L)
                .build();

        // Images load through the same OkHttp client as the API service, and downsampling lets
        // large images decode at a smaller size.
        Fresco.initialize(this, OkHttpImagePipelineConfigFactory
                .newBuilder(this, ApiService_.getInstance_(this).getHttpClient())
                .setMainDiskCacheConfig(diskCacheConfig)
                .setDownsampleEnabled(true)
                .setMemoryTrimmableRegistry(new MemoryTrimmableRegistry() {
                    @Override
                    public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
                        trimmableList.add(trimmable);
                    }

                    @Override
                    public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) { }
                })
                .build());

        Realm.init(this);
        // Schema version 6 with a migration. With deleteRealmIfMigrationNeeded set, a schema
        // mismatch that would otherwise throw a migration-needed error clears the stored data
        // instead. The default configuration is what later default-instance opens use.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(6)
                .migration(new Migration())
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);

        // Maps each job tag to that job's single instance. Any other tag returns null, so this
        // creator builds no job for it.
        JobManager.create(this)
                .addJobCreator(tag -> {
                    switch (tag) {
                        case "LockerAutoOnJob":
                            return LockerAutoOnJob_.getInstance_(this);
                        case "LockerRestartJob":
                            return LockerRestartJob_.getInstance_(this);
                        case "SeonTalkJob":
                            return SeonTalkJob_.getInstance_(this);
                        case "CheckJob":
                            return CheckJob_.getInstance_(this);
                        case "MqttRestartJob":
                            return MqttRestartJob_.getInstance_(this);
                        default:
                            return null;
                    }
                });

        // Initializes the native ad factory, then registers one view binder per ad unit key. Each
        // binder maps its layout's view ids to the ad's title, text, icon, media, privacy and
        // action parts; layouts without a text or media view simply omit those ids.
        AdxNativeAdFactory.init(this);
        //BANNER
        AdxNativeAdFactory.setAdxViewBinder(
                "YOUR_ADX_MAIN_BANNER_AD_UNIT_ID",
                new AdxViewBinder.Builder(R.layout.main_banner_ad_ex)
                        .titleId(R.id.tv_title)
                        .iconImageId(R.id.iv_user_photo)
                        .callToActionId(R.id.btn_cta)
                        .mediaViewContainerId(R.id.iv_content)
                        .adChoiceContainerId(R.id.iv_privacy)
                        .build());

        //TALK
        AdxNativeAdFactory.setAdxViewBinder("YOUR_ADX_TALK_ROOM_AD_UNIT_ID",
                new AdxViewBinder.Builder(R.layout.talk_room_ad_ex)
                .titleId(R.id.title)
                .textId(R.id.text)
                .iconImageId(R.id.icon)
                .adChoiceContainerId(R.id.privacy)
                .callToActionId(R.id.action)
                .build());

        AdxNativeAdFactory.setAdxViewBinder("YOUR_ADX_LOCKER_AD_UNIT_ID",
                new AdxViewBinder.Builder(R.layout.locker_ad_ex)
                .titleId(R.id.title)
                .textId(R.id.text)
                .mediaViewContainerId(R.id.image)
                .iconImageId(R.id.icon)
                .adChoiceContainerId(R.id.privacy)
                .callToActionId(R.id.action)
                .build());

        AdxNativeAdFactory.setAdxViewBinder("YOUR_ADX_FACETALK_AD_UNIT_ID",
                new AdxViewBinder.Builder(R.layout.facetalk_ad_ex)
                .titleId(R.id.title)
                .textId(R.id.text)
                .iconImageId(R.id.icon)
                .adChoiceContainerId(R.id.privacy)
                .callToActionId(R.id.action)
                .build());

        AdxNativeAdFactory.setAdxViewBinder("YOUR_ADX_CLOSE_AD_UNIT_ID",
                new AdxViewBinder.Builder(R.layout.close_native_ad_layout_ex)
                        .iconImageId(R.id.logo_imageview)
                        .mediaViewContainerId(R.id.big_imageview)
                        .titleId(R.id.title_textview)
                        .textId(R.id.content_textview)
                        .adChoiceContainerId(R.id.sponsored_imageview)
                        .callToActionId(R.id.call_to_action_textview)
                        .build());

        AdxNativeAdFactory.setAdxViewBinder("YOUR_ADX_CHAT_LIST_AD_UNIT_ID",
                new AdxViewBinder.Builder(R.layout.chat_list_ad_ex)
                .titleId(R.id.tv_title)
                .iconImageId(R.id.iv_user_photo)
                .callToActionId(R.id.btn_cta)
                .mediaViewContainerId(R.id.iv_content)
                .adChoiceContainerId(R.id.iv_privacy)
                .build());

        // FOR ANDROID O +
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O; on older versions notificationManager stays
            // null. All four channels use minimum importance and hide content on the lock screen,
            // and only the first turns vibration off. Creating an existing channel id again on
            // later launches only updates its name and description.
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel notificationChannel = new NotificationChannel("MelvoraService", "Melvora Service", NotificationManager.IMPORTANCE_MIN);
            notificationChannel.setDescription(getString(R.string.screen_service_noti_content));
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(ContextCompat.getColor(getApplicationContext(), R.color.main_color));
            notificationChannel.enableVibration(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(notificationChannel);

            NotificationChannel notificationChannel1 = new NotificationChannel("roleplay", "roleplay Service", NotificationManager.IMPORTANCE_MIN);
            notificationChannel1.setDescription("Roleplay");
            notificationChannel1.enableLights(true);
            notificationChannel1.setLightColor(ContextCompat.getColor(getApplicationContext(), R.color.main_color));
            notificationChannel1.enableVibration(true);
            notificationChannel1.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(notificationChannel1);

            NotificationChannel notificationChannel2 = new NotificationChannel("MelvoraPushInfra", "MelvoraPushInfra Service", NotificationManager.IMPORTANCE_MIN);
            notificationChannel2.setDescription("MelvoraPushInfra");
            notificationChannel2.enableLights(true);
            notificationChannel2.setLightColor(ContextCompat.getColor(getApplicationContext(), R.color.main_color));
            notificationChannel2.enableVibration(true);
            notificationChannel2.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(notificationChannel2);

            NotificationChannel notificationChannel3 = new NotificationChannel("SeonTalk", "SeonTalk Service", NotificationManager.IMPORTANCE_MIN);
            notificationChannel3.setDescription("SeonTalk");
            notificationChannel3.enableLights(true);
            notificationChannel3.setLightColor(ContextCompat.getColor(getApplicationContext(), R.color.main_color));
            notificationChannel3.enableVibration(true);
            notificationChannel3.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(notificationChannel3);
        }

        // Keeps activityList in step with live activities: each is added on create and removed on
        // destroy. The other callbacks are unused.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                activityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) { }

            @Override
            public void onActivityResumed(Activity activity) { }

            @Override
            public void onActivityPaused(Activity activity) { }

            @Override
            public void onActivityStopped(Activity activity) { }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
            }
        });
    }

    /**
     * Process-wide start, delivered through the lifecycle adapter.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d("[!!!!]", "Application onStart");
        setBillingStartConnection();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Log.d("[!!!!]", "Application ON_STOP");
        setBillingEndConnection();
    }

    /**
     * Null until the first process start. Each start replaces it with a new client.
     */
    private BillingClient mBillingClient;
    private PurchasesUpdatedListener mPurchasesUpdatedListener;

    /**
     * Builds a fresh client whose purchase callback forwards to whichever listener
     * getBillingClient registered last, then opens its connection. Setup results and disconnects
     * are only logged, and any exception is recorded in Crashlytics.
     */
    private void setBillingStartConnection() {
        try {
            mBillingClient = BillingClient.newBuilder(this)
                    .setListener((billingResult, list) -> {
                        if (mPurchasesUpdatedListener != null)
                            mPurchasesUpdatedListener.onPurchasesUpdated(billingResult, list);
                    })
                    .enablePendingPurchases()
                    .build();

            // A client that was just built is not yet ready, so this connects on every start.
            if (mBillingClient != null && !mBillingClient.isReady()) {
                Log.d(TAG, "[IAB_V3] BillingClient: Start connection...");
                mBillingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(BillingResult billingResult) {
                        Log.d(TAG, "[IAB_V3] onBillingSetupFinished: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        Log.d(TAG, "[IAB_V3] onBillingServiceDisconnected");
                    }
                });
            }
        } catch (Exception error) {
            FirebaseCrashlytics.getInstance().recordException(error);
        }
    }

    /**
     * Ends the connection only when the client is ready. The client object is kept, and the next
     * start builds a new one.
     */
    private void setBillingEndConnection() {
        try {
            if (mBillingClient != null && mBillingClient.isReady()) {
                Log.d(TAG, "[IAB_V3] BillingClient can only be used once -- closing connection");
                mBillingClient.endConnection();
            }
        } catch (Exception error) {
            FirebaseCrashlytics.getInstance().recordException(error);
        }
    }

    /**
     * Registers the listener for purchase updates and returns the current client. That client is
     * null before the first start and may still be connecting.
     */
    public BillingClient getBillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        mPurchasesUpdatedListener = purchasesUpdatedListener;
        return mBillingClient;
    }
}
