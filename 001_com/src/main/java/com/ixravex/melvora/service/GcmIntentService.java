/*
 * Handles an incoming Google Cloud Messaging intent on the intent service's worker thread. On
 * Android O and later it first runs in the foreground with a notification. For ordinary messages
 * with extras it copies the payload into a PushData and passes it to MelvoraPushInfra_. The wake
 * lock from the broadcast receiver is released on every path, and the foreground notification is
 * removed at the end.
 */
package com.ixravex.melvora.service;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.MainActivity_;
import com.ixravex.melvora.internal.MelvoraPushInfra_;
import com.ixravex.melvora.model.PushData;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.receiver.GcmBroadcastReceiver;
import com.ixravex.melvora.util.LogUtil;

import java.util.List;

/**
 * 구글 푸시 서비스
 */
public class GcmIntentService extends IntentService {

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // 오레오 이상에서는 서비스를 실행시킬 때 반드시 포그라운드로 실행시켜야한다.
        // 그래서 포그라운드 화면을 출력하고 멈출 때 포그라운드 종료시킨다.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later the "MelvoraService" notification channel must exist before this
            // notification is posted.
            startForeground(617, new NotificationCompat.Builder(getApplicationContext(), "MelvoraService")
                    .setSmallIcon(R.mipmap.icon_noti_melvora)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.screen_service_noti_content))
                    .setContentIntent(PendingIntent.getActivity(getApplicationContext(),
                            123, MainActivity_.intent(this).get(),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                    .setTicker(getString(R.string.screen_service_noti_content)).build());
        }

        // An intent with null extras throws here, and the catch below logs it. Send-error and
        // deleted message types are received but dropped.
        try {
            Bundle extras = intent.getExtras();
            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
            String messageType = gcm.getMessageType(intent);

            if (!extras.isEmpty()) {
                if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                    // 에러 메시지
                } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                    // 서버에서 삭제된 메시지
                } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                    // 일반 메시지
                    LogUtil.e(this, "Received: " + extras.toString());
                    addPushData(extras);
                }
            }
        } catch (Exception e) {
            LogUtil.print(e);
        } finally {
            // Release the wake lock provided by the WakefulBroadcastReceiver.
            GcmBroadcastReceiver.completeWakefulIntent(intent);
        }

        // Passing true also removes the notification shown by startForeground.
        stopForeground(true);
    }

    /**
     * Copies the string extras into a PushData and hands it to MelvoraPushInfra_.
     */
    private void addPushData(Bundle extras) {
        PushData pushData = new PushData();
        pushData.setPushKey(extras.getString("push_key"));
        pushData.setUrl(extras.getString("url"));
        pushData.setTitle(extras.getString("title"));
        pushData.setMessage(extras.getString("message"));
        pushData.setPackageName(extras.getString("packageName"));
        pushData.setLang(extras.getString("lang"));
        pushData.setIdolId(extras.getString("idol"));
        pushData.setCountry(extras.getString("country"));
        // Boolean.valueOf returns true only for "true" in any letter case; a missing value or
        // "yes" gives false.
        pushData.setForced(Boolean.valueOf(extras.getString("isForced")));
        pushData.setIconUrl(extras.getString("icon_url"));
        pushData.setImage(extras.getString("image"));

        try {
            String talkData = extras.getString("talk");

            // talk holds a JSON array of TalkMessage. A parse error is logged and leaves the talk
            // list unset, while the rest of the push is still delivered.
            if (!TextUtils.isEmpty(talkData)) {
                Gson gson = new Gson();
                List<TalkMessage> messages = gson
                        .fromJson(talkData, new TypeToken<List<TalkMessage>>(){}.getType());
                pushData.setTalk(messages);
            }
        } catch (Throwable e) {
            LogUtil.print(e);
        }

        int type = 0;
        // A missing or non-numeric type such as "abc" makes parseInt throw and falls back to 0;
        // "3" gives 3.
        try {
            type = Integer.parseInt(extras.getString("type"));
        } catch (Exception e) {
            type = 0;
        }
        pushData.setType(type);

        MelvoraPushInfra_.getInstance_(getApplicationContext()).add(pushData);
    }

}
