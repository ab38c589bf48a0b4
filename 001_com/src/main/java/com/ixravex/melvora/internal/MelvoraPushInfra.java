/*
 * Filters incoming push payloads and shows the ones that pass as system notifications, then
 * reports each shown push back to the server. add stores each payload in Realm under its pushKey,
 * so a repeated key is dropped. It then checks a chain of rules: the user push setting (unless the
 * push is forced), the tutorial flag, the idol, the member, the country, the language and the talk
 * room state. showNotification loads the large icon and an optional picture through Fresco and
 * posts the notification only after those loads finish, using the push type as the notification
 * id. init registers the device token with the server and records the outcome in the
 * "isGcmIdRegistered" preference, which it reads again on later runs.
 */
package com.ixravex.melvora.internal;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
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
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.IdolMember;
import com.ixravex.melvora.model.PushData;
import com.ixravex.melvora.model.User;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.service.MqttService;
import com.ixravex.melvora.util.GcmUtil;
import com.ixravex.melvora.util.LanguageUtil;
import com.ixravex.melvora.util.LogUtil;
import com.ixravex.melvora.util.PrefUtil;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.List;

import javax.annotation.Nullable;

import org.parceler.Parcels;

public class MelvoraPushInfra {

    /**
     * Indexed directly by a talk room's theme value, so a theme must lie in 0..6. Slot 0 holds the
     * app's own notification icon.
     */
    private static final int[] SMALL_ICON = {
            R.mipmap.icon_noti_melvora,
            R.mipmap.icon_noti_kakaotalk,
            R.mipmap.icon_noti_line,
            R.mipmap.icon_noti_facebook,
            R.mipmap.icon_noti_mypeople,
            R.mipmap.icon_noti_between,
            R.mipmap.icon_noti_wechat,
    };

    /**
     * Runs in parallel with SMALL_ICON by theme. It supplies the large icon when a room has no
     * icon URL, and slot 0 uses the launcher icon instead.
     */
    private static final int[] LARGE_ICON = {
            R.mipmap.ic_launcher,
            R.mipmap.icon_noti_kakaotalk,
            R.mipmap.icon_noti_line,
            R.mipmap.icon_noti_facebook,
            R.mipmap.icon_noti_mypeople,
            R.mipmap.icon_noti_between,
            R.mipmap.icon_noti_wechat
    };

    /**
     * These collaborators are set by MelvoraPushInfra_.init_. The public constructor leaves them
     * null, so an instance built with it cannot run add or init.
     */
    BaseApp app;

    NotificationManager notificationManager;

    ApiService apiService;

    PrefUtil prefUtil;

    LanguageUtil languageUtil;

    public MelvoraPushInfra() {
    }

    /**
     * Synchronized so that the duplicate check and the insert for one pushKey act as a single step
     * between concurrent callers. Any exception is logged and swallowed, so the caller never sees
     * a failure and a failed push simply shows nothing.
     */
    public synchronized void add(PushData pushData) {
        if(pushData == null) return;

        try {
            // Starts the MQTT service for every non-null push, including pushes that are later
            // dropped as duplicates or filtered out.
            MqttService.start(app);

            Realm realm = Realm.getDefaultInstance();
            // A pushKey already stored means this push was handled before. Returning here also
            // skips the server callback.
            if (realm.where(PushData.class).equalTo("pushKey", pushData.getPushKey()).count() > 0) {
                LogUtil.e(this, "the same pushKey exist : " + pushData.getPushKey());
                realm.close();
                return;
            }

            LogUtil.e(pushData);
            // The push is stored before any filter runs, so even a filtered push blocks later
            // copies that reuse its pushKey.
            realm.executeTransaction(mRealm -> mRealm.insertOrUpdate(pushData));
            realm.close();

            // A forced push ignores the user's "PushOn" setting. Every other push needs that
            // setting to be true.
            if (!pushData.isForced() && !prefUtil.getBoolean("PushOn")) {
                LogUtil.e(this, "isForced : " + pushData.isForced() + " , appPushOn : " + prefUtil.getBoolean("PushOn"));
                return;
            }

            if (!prefUtil.getBoolean("completeTutorial3")) {
                LogUtil.e(this, "tutorial is not completed");
                return;
            }

            String pushIdolId = pushData.getIdolId();
            // An empty idol id targets every idol. Otherwise the id must equal the stored "idolId"
            // exactly.
            if (!TextUtils.isEmpty(pushIdolId) && !pushIdolId.equals(prefUtil.getString("idolId"))) {
                LogUtil.e(this, "pushIdolId : " + pushIdolId + " , appIdolId : " + prefUtil.getString("idolId"));
                return;
            }

            String pushMemberId = pushData.getMemberId();
            // A member-targeted push passes if its id matches the stored "memberId" or the id of
            // any member in the current user's member list. With no user or an empty list, only
            // the first check can pass.
            if (!TextUtils.isEmpty(pushMemberId)) {
                final boolean checkMyMemberId = pushMemberId.equals(prefUtil.getString("memberId"));
                final boolean checkFanletterMemberId = !checkMyMemberId && Stream.ofNullable(BaseApp.getMyInfo())
                        .map(User::getMembers)
                        .flatMap(Stream::ofNullable)
                        .map(IdolMember::getId)
                        .filter(pushMemberId::equals)
                        .findFirst()
                        .isPresent();
                if (!checkMyMemberId && !checkFanletterMemberId) {
                    // This block only builds a log line. scan joins the ids with spaces and
                    // findLast keeps the full result, so ids a, b, c give "a b c". Nothing is
                    // logged when there is no user or no member.
                    Stream.ofNullable(BaseApp.getMyInfo())
                            .map(User::getMembers)
                            .flatMap(Stream::ofNullable)
                            .map(IdolMember::getId)
                            .scan((id1, id2) -> id1 + " " + id2)
                            .findLast()
                            .ifPresent(memberIds -> LogUtil.e(this, "pushMemberId : " + pushMemberId
                                    + ", appMemberId : " + prefUtil.getString("memberId")
                                    + ", fanletterMemberId : " + memberIds));
                    return;
                }
            }

            // The country is compared ignoring case, and an empty push country matches any
            // country.
            String pushCountry = pushData.getCountry().toLowerCase();
            String sysCountry = apiService.getCountryCode();
            if (!TextUtils.isEmpty(pushCountry) && !pushCountry.equals(sysCountry.toLowerCase())) {
                LogUtil.e(this, "pushCountry : " + pushCountry + " , sysCountry : " + sysCountry );
                return;
            }

            // zh-rCN and zh-rTW must equal the app's language resource. "en" passes unless the
            // system language is zh or ko. Any other code must equal the system language exactly.
            // For example, a "ja" push shows only when languageUtil reports "ja".
            String pushLang = pushData.getLang();
            if (!TextUtils.isEmpty(pushLang)) {
                String appLang = app.getString(R.string.language);
                String systemLang = languageUtil.getLanguage();
                if ("zh-rCN".equals(pushLang)) {
                    if (!appLang.equals("zh-rCN")) {
                        LogUtil.e(this, "pushLang : " + pushLang + " , appLang : " + appLang);
                        return;
                    }
                } else if ("zh-rTW".equals(pushLang)) {
                    if (!appLang.equals("zh-rTW")) {
                        LogUtil.e(this, "pushLang : " + pushLang + " , appLang : " + appLang);
                        return;
                    }
                } else if ("en".equals(pushLang)) {
                    if (systemLang.equals("zh") || systemLang.equals("ko")) {
                        LogUtil.e(this, "pushLang : " + pushLang + " , systemLang : " + systemLang);
                        return;
                    }
                } else {
                    if (!systemLang.equals(pushLang)) {
                        LogUtil.e(this, "pushLang : " + pushLang + " , systemLang : " + systemLang);
                        return;
                    }
                }
            }

            List<TalkMessage> talk = pushData.getTalk();
            // A talk push is shown only if a local room exists for the first message's member and
            // that room has isSeontalk set. Only the first message is checked.
            if (talk != null && talk.size() > 0) {
                final Realm talkRealm = Realm.getDefaultInstance();
                TalkRoom talkRoom = talkRealm.where(TalkRoom.class).equalTo("memberId", talk.get(0).getMemberId()).findFirst();
                if (talkRoom == null || !talkRoom.isSeontalk()) {
                    LogUtil.e(this, talkRoom == null ? "room is null" : (talkRoom.getMemberId() + " room seontalk : " + talkRoom.isSeontalk()));
                    talkRealm.close();
                    return;
                }
                talkRealm.close();
            }

            // showNotification returns before its image loads complete, so the callback below is
            // sent while the notification may still be pending.
            showNotification(pushData);

            // Reports delivery with the push key and the stored MQTT host and port.
            sendCallback(pushData);
        } catch (Exception e) {
            LogUtil.print(e);
        }
    }

    /**
     * Uses the room, the type and the payload to choose the icons, the title and the tap action,
     * then posts the notification asynchronously once the images are loaded.
     */
    private void showNotification(final PushData pushData) {
        final Realm realm = Realm.getDefaultInstance();
        final int type = pushData.getType();
        final String message = pushData.getMessage();
        // The room is copied out with copyFromRealm because the realm closes on the next line. The
        // detached copy is still read later, inside the image callbacks.
        final TalkRoom room = Optional.ofNullable(Stream.ofNullable(pushData.getTalk())
                .findFirst()
                .map(TalkMessage::getMemberId)
                .orElse(null))
                .map(id -> realm.where(TalkRoom.class).equalTo("memberId", id).findFirst())
                .map(realm::copyFromRealm)
                .orElse(null);
        realm.close();

        // The room theme's icon comes first. Type-based icons apply only when there is no room.
        int smallIconRes = Optional.ofNullable(room)
                .map(TalkRoom::getTheme)
                .map(theme -> SMALL_ICON[theme])
                .orElse(0);
        // Example: type 3 with no room gives the starsend icon, and any type outside 1..4 falls
        // back to the app notification icon.
        if (smallIconRes == 0) {
            switch (type) {
                case 1: // 광고성 푸시
                    smallIconRes = R.mipmap.icon_push_advertisement;
                    break;
                case 2:
                    smallIconRes = R.mipmap.icon_push_staracess;
                    break;
                case 3: // 스타 별보내기
                    smallIconRes = R.mipmap.icon_push_starsend;
                    break;
                case 4: // 무료포인트 도착
                    smallIconRes = R.mipmap.icon_push_freepointarrive;
                    break;
                case 0:
                default:
                    smallIconRes = R.mipmap.icon_noti_melvora;
                    break;
            }
        }

        // The room name replaces the push's own title whenever a room was found.
        final String title = Optional.ofNullable(room)
                .map(TalkRoom::getName)
                .orElse(pushData.getTitle());

        // A tap sends a broadcast limited to this app's package, with the whole payload wrapped as
        // a parcel.
        final Intent intent = new Intent("com.ixravex.melvora.internal.BR_ACTION.PUSH_CLICKED").setPackage(app.getPackageName());
        intent.putExtra("pushData", Parcels.wrap(pushData));

        // Both the PendingIntent request code and the notification id equal type. So a newer push
        // of the same type replaces the earlier notification, and FLAG_CANCEL_CURRENT cancels the
        // earlier tap intent.
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(app, "MelvoraPushInfra")
                .setSmallIcon(smallIconRes)
                .setContentTitle(title)
                .setTicker(message)
                .setColor(ContextCompat.getColor(app, R.color.main_color))
                .setContentText(message)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(PendingIntent.getBroadcast(app, type, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        // The large icon comes from the push iconUrl first. With no room it falls back to the
        // launcher icon. With a room it uses the room's icon URL, or else the theme's entry in
        // LARGE_ICON.
        final String iconUrl = pushData.getIconUrl();
        ImageRequest largeIconRequest;
        if (!TextUtils.isEmpty(iconUrl)) {
            largeIconRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(iconUrl))
                    .build();
        } else if (room == null) {
            largeIconRequest = ImageRequestBuilder
                    .newBuilderWithResourceId(R.mipmap.ic_launcher)
                    .build();
        } else {
            largeIconRequest = Optional.ofNullable(room.getIcon())
                    .filterNot(TextUtils::isEmpty)
                    .map(Uri::parse)
                    .map(ImageRequestBuilder::newBuilderWithSource)
                    .map(ImageRequestBuilder::build)
                    .orElse(ImageRequestBuilder
                            .newBuilderWithResourceId(LARGE_ICON[room.getTheme()])
                            .build());
        }
        // Callbacks run on the UI thread through UiThreadImmediateExecutorService. The picture
        // fetch is nested inside this callback, so the two loads run one after the other, never in
        // parallel.
        BaseBitmapDataSubscriber iconSubscriber = new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                // A null or recycled bitmap leaves the builder without a large icon instead of
                // aborting the notification.
                Optional.ofNullable(bitmap)
                        .filterNot(Bitmap::isRecycled)
                        .ifPresent(mBuilder::setLargeIcon);

                final String image = pushData.getImage();
                // With a picture URL, the notification is posted only from the second subscriber,
                // once that fetch succeeds or fails.
                if (!TextUtils.isEmpty(image)) {
                    BaseBitmapDataSubscriber imageSubscriber = new BaseBitmapDataSubscriber() {
                        @Override
                        protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                            // A usable picture gives a BigPictureStyle with the message as
                            // summary. A null or recycled bitmap falls back to BigTextStyle.
                            Optional.ofNullable(bitmap)
                                    .filterNot(Bitmap::isRecycled)
                                    .map(mBitmap -> new NotificationCompat.BigPictureStyle()
                                            .bigLargeIcon(mBitmap)
                                            .setSummaryText(message)
                                            .bigPicture(mBitmap))
                                    .executeIfPresent(mBuilder::setStyle)
                                    .executeIfAbsent(() -> mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message)));

                            onFinish();
                        }

                        @Override
                        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                            // A failed picture load still posts the notification, with the message
                            // as expanded text.
                            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));

                            onFinish();
                        }

                        private void onFinish() {
                            notificationManager.notify(type, mBuilder.build());
                        }
                    };

                    ImageRequest imageRequest = ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(image))
                            .build();
                    Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null).subscribe(imageSubscriber, UiThreadImmediateExecutorService.getInstance());
                } else {
                    // With no picture, the notification posts as soon as the large icon step ends.
                    mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
                    notificationManager.notify(type, mBuilder.build());
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // A failed icon load is treated like a missing bitmap, so the notification is
                // still posted.
                onNewResultImpl((Bitmap) null);
            }
        };

        // Starts the chain. Everything after this point runs in the subscriber callbacks.
        Fresco.getImagePipeline().fetchDecodedImage(largeIconRequest, null).subscribe(iconSubscriber, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Does nothing when Play Services is unavailable. Otherwise the GCM callbacks are wrapped in a
     * Single that is subscribed on the io scheduler.
     */
    public void init() {
        if (!GcmUtil.checkPlayServices(app)) return;

        Single.create(singleSubscriber -> GcmUtil.initGcm(app, new GcmUtil.GCMRegistration() {
            @Override
            public void update(String registerId) {
                singleSubscriber.onSuccess(registerId);
            }

            @Override
            public void failed(Throwable e) {
                singleSubscriber.onError(e);
            }

            @Override
            public void skip(String registerId) {
                // When registration reports no new token, the token is sent again only if the last
                // server registration did not succeed. Otherwise the Single never emits and
                // nothing is sent.
                if (!prefUtil.getBoolean("isGcmIdRegistered")) {
                    singleSubscriber.onSuccess(registerId);
                }
            }
        }))
        .subscribeOn(Schedulers.io())
        .subscribe(
                token -> registerOnServer((String) token),
                LogUtil::print);
    }

    /**
     * A successful server call sets "isGcmIdRegistered" to true, and an error sets it to false, so
     * the next skip callback sends the token again.
     */
    private void registerOnServer(String regId) {
        String params = new RequestParamsBuilder(app)
                .put("token", regId)
                .build();

        apiService.getClient()
                .registerGcm(params)
                .compose(ApiService.transformer())
                .subscribe(
                        optional -> prefUtil.setBoolean("isGcmIdRegistered", true),
                        e -> prefUtil.setBoolean("isGcmIdRegistered", false)
                );
    }

    /**
     * This call is fire-and-forget: the response is ignored and errors are only logged.
     */
    private void sendCallback(PushData pushData) {
        String params = new RequestParamsBuilder(app)
                .put("push_key", pushData.getPushKey())
                .put("push_host", prefUtil.getString("mqttHost"))
                .put("push_port", prefUtil.getString("mqttPort"))
                .build();

        apiService.getClient()
                .callbackPush(params)
                .compose(ApiService.transformer())
                .subscribe(optional -> {
                }, LogUtil::e);
    }
}
