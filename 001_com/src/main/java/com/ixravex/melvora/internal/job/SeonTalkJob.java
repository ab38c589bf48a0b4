/*
 * Posts a periodic notification that looks like a chat message from a randomly chosen TalkRoom
 * flagged isSeontalk. start schedules the job with a period and flex taken from "seontalkPeriod".
 * onRunJob applies its gates and then picks a room for showNotification. showNotification chooses
 * one of three message and tap actions, loads the large icon through Fresco, and posts
 * notification 309 only when that image request ends; at that point it updates the show counter
 * and the last-shown time. getMessages gathers candidate texts from four Realm tables for the
 * current hour and weekday.
 */
package com.ixravex.melvora.internal.job;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.annimon.stream.Optional;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.FaceTalkActivity_;
import com.ixravex.melvora.activity.TalkActivity_;
import com.ixravex.melvora.activity.TalkConfigActivity_;
import com.ixravex.melvora.model.message.BasicMessage;
import com.ixravex.melvora.model.message.CustomMessage;
import com.ixravex.melvora.model.message.GroupMessage;
import com.ixravex.melvora.model.message.MemberMessage;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.util.DateUtil;
import com.ixravex.melvora.util.LanguageUtil;
import com.ixravex.melvora.util.LogUtil;
import com.ixravex.melvora.util.MessageUtil;
import com.ixravex.melvora.util.PrefUtil;
import com.ixravex.melvora.util.PrefUtil_;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public class SeonTalkJob extends Job {

    public static final String TAG = "SeonTalkJob";
    /**
     * MIN_TERM and PLUS_TERM are both indexed by "seontalkPeriod" and give the period and flex in
     * minutes. Index 0 means every 240 minutes with a 120-minute flex, and index 4 means every 30
     * minutes with a 10-minute flex, so the stored value must be 0 to 4.
     */
    private static final long[] MIN_TERM = {240, 180, 120, 60, 30};
    private static final long[] PLUS_TERM = {120, 90, 60, 30, 10};
    /**
     * SMALL_ICON and LARGE_ICON are indexed by TalkRoom.getTheme(), so a theme must be 0 to 6.
     * Only entry 0 differs between the two arrays.
     */
    private static final int[] SMALL_ICON = new int[]{
            R.mipmap.icon_noti_melvora,
            R.mipmap.icon_noti_kakaotalk,
            R.mipmap.icon_noti_line,
            R.mipmap.icon_noti_facebook,
            R.mipmap.icon_noti_mypeople,
            R.mipmap.icon_noti_between,
            R.mipmap.icon_noti_wechat
    };
    private static final int[] LARGE_ICON = new int[]{
            R.mipmap.ic_launcher,
            R.mipmap.icon_noti_kakaotalk,
            R.mipmap.icon_noti_line,
            R.mipmap.icon_noti_facebook,
            R.mipmap.icon_noti_mypeople,
            R.mipmap.icon_noti_between,
            R.mipmap.icon_noti_wechat
    };
    BaseApp app;
    PrefUtil prefUtil;
    LanguageUtil languageUtil;
    NotificationManager notificationManager;
    /**
     * Shared by the room choice, the face-talk roll and the message pick.
     */
    private Random random = new Random();

    /**
     * If a schedule already exists it keeps its old period; restart is the way to apply a changed
     * "seontalkPeriod".
     */
    public static void checkAndStart(Context context) {
        if (JobManager.instance().getAllJobRequestsForTag(TAG).size() == 0) {
            start(context);
        }
    }

    public static void cancelAll() {
        JobManager.instance().cancelAllForTag(TAG);
    }

    /**
     * Cancelling before scheduling makes the period read fresh from preferences take effect.
     */
    public static void restart(Context context) {
        cancelAll();
        start(context);
    }

    private static void start(Context context) {
        int period = PrefUtil_.getInstance_(context).getInt("seontalkPeriod");
        new JobRequest.Builder(TAG)
                .setPeriodic(TimeUnit.MINUTES.toMillis(MIN_TERM[period]), TimeUnit.MINUTES.toMillis(PLUS_TERM[period]))
                .build()
                .schedule();
    }

    @NonNull
    @Override
    protected Result onRunJob(Params params) {
        LogUtil.e(TAG, "onRunJob");
        //최소 10분차이
        long oldShowedTime = prefUtil.getLong("seontalkShowedTime");
        // 600000 ms is 10 minutes, so a run 9 minutes after the last post returns without showing
        // anything. The time is written only when a notification is posted, so skipped runs do not
        // restart the gap.
        if (System.currentTimeMillis() - oldShowedTime < 600000) {
            LogUtil.e(TAG, "seontalk denied : term " + (System.currentTimeMillis() - oldShowedTime));
            return Result.SUCCESS;
        }
        if (!prefUtil.getBoolean("seontalkOn")) {
            LogUtil.e(TAG, "seontalk denied : SEONTALK_ON false");
            return Result.SUCCESS;
        }
        // The isIlco flag blocks the job only while the lock screen is also on.
        if (prefUtil.getBoolean("lockScreenOn") && prefUtil.getBoolean("isIlco")) {
            LogUtil.e(TAG, "seontalk denied : IS_ILKO true");
            return Result.SUCCESS;
        }
        // copyFromRealm detaches the chosen room, so showNotification can still read it after this
        // instance is closed and from the UI-thread callback.
        Realm realm = Realm.getDefaultInstance();

        // If no room matches, filterNot drops the empty result and nothing is shown; otherwise one
        // room is picked uniformly at random.
        Optional.ofNullable(
                realm.where(TalkRoom.class)
                        .equalTo("isSeontalk", true)
                        .findAll())
                .filterNot(List::isEmpty)
                .map(it -> it.get(random.nextInt(it.size())))
                .map(realm::copyFromRealm)
                .ifPresent(this::showNotification);

        realm.close();
        return Result.SUCCESS;
    }

    public void showNotification(TalkRoom talkRoom) {
        // The counter grows by one with each posted notification and stops at 10. The settings
        // prompt is used only while it equals 3, which makes the fourth posted notification the
        // prompt.
        int seontalkToSettingCount = prefUtil.getInt("seontalkToSettings");
        boolean seontalkToSettings = seontalkToSettingCount == 3;
        // The roll is made even when the settings prompt wins, and in that case its result is
        // ignored.
        boolean isFaceTalk = random.nextInt(100) < 50;//50%

        String message;
        if (seontalkToSettings) {
            message = app.getString(R.string.seontalk_to_setting_message);
        } else if (isFaceTalk) {
            message = app.getString(R.string.seontalk_facetalk_message);
        } else {
            List<String> messages = getMessages(talkRoom);
            if (messages.size() > 0) {
                message = messages.get(random.nextInt(messages.size()));
                message = MessageUtil.convertCallNameMessage(app, message, talkRoom);
            } else {
                message = "";
            }
        }

        // This catches both an empty candidate list and an empty result from the name conversion,
        // and no notification is built in either case.
        if (TextUtils.isEmpty(message)) {
            LogUtil.e(TAG, "Message is null");
            return;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, "SeonTalk")
                .setContentTitle(talkRoom.getName())
                .setContentText(message)
                .setSmallIcon(SMALL_ICON[talkRoom.getTheme()])
                .setTicker(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message).setBigContentTitle(talkRoom.getName()))
                .setAutoCancel(true);

        // All three branches use request code 6815 with FLAG_UPDATE_CURRENT, so a newer
        // notification overwrites the extras of an earlier pending intent of the same kind.
        PendingIntent pendingIntent;
        if (seontalkToSettings) {
            pendingIntent = PendingIntent.getActivity(app, 6815,
                    TalkConfigActivity_.intent(app)
                            .tab(2)
                            .get(), PendingIntent.FLAG_UPDATE_CURRENT);
        } else if (isFaceTalk) {
            // The intents are nested: the TalkConfigActivity_ intent carries, through moveTo, a
            // TalkActivity_ intent, which in turn carries the FaceTalkActivity_ intent for the
            // same member with isForced set to false.
            Intent intent = TalkConfigActivity_.intent(app)
                    .moveTo(
                            TalkActivity_.intent(app).memberId(talkRoom.getMemberId())
                                    .moveTo(
                                            FaceTalkActivity_.intent(app).memberId(talkRoom.getMemberId())
                                                    .isForced(false)
                                                    .get()
                                    ).get()
                    ).get();
            pendingIntent = PendingIntent.getActivity(app, 6815, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // An ordinary message opens no screen directly. Tapping it sends a broadcast that
            // carries the message text and member id.
            Intent intent = new Intent("com.ixravex.melvora.internal.BR_ACTION.SEONTALK_CLICKED")
                    .putExtra("message", message)
                    .putExtra("memberId", talkRoom.getMemberId());
            pendingIntent = PendingIntent.getBroadcast(app, 6815, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        builder.setContentIntent(pendingIntent);

        if (prefUtil.getBoolean("seontalkVibrationOn")) {
            // The pattern is a 0 ms wait then 500 ms of vibration, repeated twice.
            builder.setVibrate(new long[]{0, 500, 0, 500});
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        // A non-empty icon string is parsed as a URI and loaded. A null or empty icon falls back
        // to the theme's LARGE_ICON resource, and the fallback request is built either way because
        // orElse takes a value.
        ImageRequest request = Optional.ofNullable(talkRoom.getIcon())
                .filterNot(TextUtils::isEmpty)
                .map(Uri::parse)
                .map(ImageRequestBuilder::newBuilderWithSource)
                .map(ImageRequestBuilder::build)
                .orElse(ImageRequestBuilder.newBuilderWithResourceId(LARGE_ICON[talkRoom.getTheme()]).build());

        // The notification is posted by the subscriber on the UI thread after the fetch ends, so
        // showNotification returns before anything is shown. A failed fetch still posts the
        // notification, only without a large icon.
        Fresco.getImagePipeline()
                .fetchDecodedImage(request, null)
                .subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                        builder.setLargeIcon(bitmap);
                        onFinish();
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        onFinish();
                    }

                    private void onFinish() {
                        notificationManager.notify(309, builder.build());
                        LogUtil.e(this, "noti showed : " + DateUtil.getDateFromMills("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
                        if (seontalkToSettingCount < 10) {
                            prefUtil.setInt("seontalkToSettings", seontalkToSettingCount + 1);
                        }
                        // Records this post's time for the 10-minute gate in onRunJob.
                        prefUtil.setLong("seontalkShowedTime", System.currentTimeMillis());
                    }
                }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Builds a candidate list in the message language for the current hour and weekday from four
     * tables. Basic messages are matched on hour, weekday and "memberGender"; group messages on
     * the room's idol; member messages on the room's member and the hour; custom messages on
     * weekday and hour. Duplicates are kept, so a text found in several tables is more likely to
     * be drawn.
     */
    public List<String> getMessages(TalkRoom talkRoom) {
        List<String> list = new ArrayList<>();
        String language = languageUtil.getMessageLanguage();

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives an index
        // from 0 to 6; Tuesday's 3 becomes 2. HOUR_OF_DAY runs from 0 to 23, so the hour array
        // needs 24 entries and the week array 7.
        int dayOfWeek = week - 1;

        String[] hours = app.getResources().getStringArray(R.array.hour);
        String[] weeks = app.getResources().getStringArray(R.array.week);
        String hourStr = hours[hour];
        String weekStr = weeks[dayOfWeek];

        Realm realm = Realm.getDefaultInstance();

        // contains is a substring match on the stored option text, so a record matches whenever
        // hourStr or weekStr appears anywhere in that field.
        for (BasicMessage basicMessage : realm.where(BasicMessage.class)
                .equalTo("language", language)
                .contains("optionHour", hourStr)
                .contains("optionWeek", weekStr)
                .contains("idolGender", prefUtil.getString("memberGender"))
                .findAll()) {

            list.add(basicMessage.getMessage());
        }

        for (GroupMessage groupMessage : realm.where(GroupMessage.class)
                .equalTo("language", language)
                .equalTo("idolId", talkRoom.getIdolId())
                .findAll()) {
            list.add(groupMessage.getMessage());
        }

        for (MemberMessage memberMessage : realm.where(MemberMessage.class)
                .equalTo("language", language)
                .contains("memberId", talkRoom.getMemberId())
                .contains("optionHour", hourStr)
                .findAll()) {
            list.add(memberMessage.getMessage());
        }

        // Custom messages are not filtered by language, gender or member.
        RealmResults<CustomMessage> customMessages = realm.where(CustomMessage.class)
                .contains("optionWeek", weekStr)
                .contains("optionHour", hourStr)
                .findAll();

        // custom messages are added twice to weight them higher
        for (CustomMessage customMessage : customMessages) {
                for (int i = 0; i < 2; i++) {
                    list.add(customMessage.getMessage());
                }
        }

        // The message strings were already copied into the list, so closing Realm here leaves the
        // returned list usable.
        realm.close();
        return list;
    }
}
