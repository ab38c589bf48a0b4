/*
 * Handles two notification taps. A talk tap appends the tapped text to the matching talk room and
 * opens the talk screen. A push tap opens the push URL, stores any talk messages the push carries
 * in their room, then reports the click to the server. Each path opens and closes its own default
 * Realm around the room lookup.
 */
package com.ixravex.melvora.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ixravex.melvora.activity.TalkActivity_;
import com.ixravex.melvora.activity.TalkConfigActivity_;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.PushData;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.util.LogUtil;
import com.ixravex.melvora.util.PrefUtil;

import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.List;

import org.androidannotations.api.support.content.AbstractBroadcastReceiver;

public class MelvoraReceiver extends AbstractBroadcastReceiver {

    /**
     * memberId selects the room; when no room matches, no message is stored, but the talk screen
     * still opens.
     */
    void onSeonTalkClicked(Context context, String memberId,
                           String message) {
        Realm realm = Realm.getDefaultInstance();
        Optional
                .ofNullable(realm.where(TalkRoom.class)
                        .equalTo("memberId", memberId)
                        .findFirst())
                .ifPresent(talkRoom -> {
                    realm.executeTransaction(mRealm -> {
                        // createObject has to run inside the transaction; the new message gets
                        // type 1 and status 1, the same values onPushClicked gives pushed
                        // messages.
                        TalkMessage talkMessage = realm.createObject(TalkMessage.class);
                        talkMessage.setMessage(message);
                        talkMessage.setType(1);
                        talkMessage.setTimestamp(System.currentTimeMillis());
                        talkMessage.setStatus(1);
                        talkRoom.getMessages().add(talkMessage);
                    });
                });

        // The Realm is closed before the activity starts, since nothing after this line reads
        // Realm objects.
        realm.close();
        // TalkConfigActivity_ carries the TalkActivity_ intent for this member through moveTo;
        // NEW_TASK is needed because a receiver context has no task to start an activity in.
        TalkConfigActivity_.intent(context)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .moveTo(TalkActivity_.intent(context)
                        .memberId(memberId)
                        .get())
                .start();
    }

    PrefUtil prefUtil;

    ApiService apiService;

    /**
     * The view intent is tied to the push's package only when one is given; otherwise Android
     * picks any handler for the URI.
     */
    void onPushClicked(Context context, PushData pushData) {
        Uri uri = Uri.parse(pushData.getUrl());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (!TextUtils.isEmpty(pushData.getPackageName())) {
            intent.setPackage(pushData.getPackageName());
        }

        if ("melvora".equals(uri.getScheme()) && "talk".equals(uri.getHost())) {
            List<TalkMessage> talk = pushData.getTalk();

            // The room comes from the memberId of the first message, and every message in the list
            // goes into that room; a null or empty list skips the block.
            Stream
                    .ofNullable(talk)
                    .findFirst()
                    .map(TalkMessage::getMemberId)
                    .ifPresent(memberId -> {
                        Realm realm = Realm.getDefaultInstance();
                        Optional
                                .ofNullable(realm.where(TalkRoom.class)
                                        .equalTo("memberId", memberId)
                                        .findFirst())
                                .ifPresent(talkRoom -> {
                                    intent.putExtra("moveTo",
                                            TalkActivity_.intent(context)
                                                    .memberId(memberId)
                                                    .get());

                                    // The messages are stamped before copyToRealm, so the stored
                                    // copies carry type 1, the current time and status 1.
                                    Stream.ofNullable(talk)
                                            .forEach(message -> {
                                                message.setType(1);
                                                message.setTimestamp(System.currentTimeMillis());
                                                message.setStatus(1);
                                            });

                                    realm.executeTransaction(mRealm -> {
                                        talkRoom.getMessages()
                                                .addAll(mRealm.copyToRealm(talk));
                                    });
                                });
                        realm.close();
                    });

        }

        // The activity starts whether or not a talk room was found.
        context.startActivity(intent);

        // The click report sends the push key with the stored MQTT host and port, runs on the io
        // scheduler, ignores the reply and only logs errors.
        String params = new RequestParamsBuilder(context)
                .put("push_key", pushData.getPushKey())
                .put("push_host", prefUtil.getString("mqttHost"))
                .put("push_port", prefUtil.getString("mqttPort"))
                .build();
        apiService.getClient()
                .clickPush(params)
                .subscribeOn(Schedulers.io())
                .subscribe(apiResponse -> {

                }, LogUtil::print);
    }
}
