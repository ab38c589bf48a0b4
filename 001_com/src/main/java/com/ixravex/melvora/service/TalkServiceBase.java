/*
 * Runs on IntentService's worker thread, one intent at a time, and the only work an intent
 * triggers here is rescheduling the SeonTalk job. showNoti picks a random SeonTalk room and has
 * SeonTalkJob_ notify about it. addMessages and sendMessage write into the Realm room whose
 * memberId matches and surround each write with a start and a finish broadcast, so a screen can
 * follow the progress.
 */
package com.ixravex.melvora.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Parcelable;

import com.ixravex.melvora.activity.helper.ChatHelper;
import com.ixravex.melvora.internal.api.ApiClient;
import com.ixravex.melvora.internal.job.SeonTalkJob;
import com.ixravex.melvora.internal.job.SeonTalkJob_;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.util.MessageHelper;
import com.ixravex.melvora.util.ProfileProvider;
import com.ixravex.melvora.util.SessionManager;

import org.parceler.Parcels;

import java.util.List;
import java.util.Random;

import io.realm.Realm;

/**
 * Older talk service: hands SeonTalk on to SeonTalkJob and keeps messages in the Realm talk rooms.
 */
public class TalkServiceBase extends IntentService {

    /**
     * Sent in start/finish pairs around addMessages and sendMessage; the finish is sent even when
     * no room matched and nothing was stored.
     */
    public static final String ADD_START = "com.ixravex.melvora.service.TalkService.ADD_START";
    public static final String ADD_FINISH = "com.ixravex.melvora.service.TalkService.ADD_FINISH";
    public static final String SEND_START = "com.ixravex.melvora.service.TalkService.SEND_START";
    public static final String SEND_FINISH = "com.ixravex.melvora.service.TalkService.SEND_FINISH";

    NotificationManager notificationManager;
    AlarmManager alarmManager;
    ApiClient billingClientHelper;
    SessionManager sessionManager;
    ChatHelper chatHelper;
    MessageHelper messageHelper;
    ProfileProvider profileProvider;

    private Random random = new Random();

    public TalkServiceBase() {
        // "TalkService" becomes the name of the IntentService worker thread.
        super("TalkService");
    }

    // type 1: the SeonTalk period changed, so the job is scheduled again.
    @Override
    public void onHandleIntent(Intent intent) {
        // A null intent, a missing extra (read as 0) or any type other than 1 does nothing.
        if (intent != null && intent.getIntExtra("type", 0) == 1) {
            register();
        }
    }

    void register() {
        SeonTalkJob.restart(this);
    }

    void unregister() {
        // Cancels every scheduled SeonTalk job; register schedules it again.
        SeonTalkJob.cancelAll();
    }

    void showNoti() {
        Realm realm = Realm.getDefaultInstance();
        List<TalkRoom> rooms = realm.where(TalkRoom.class).equalTo("isSeontalk", true).findAll();
        // With 3 matching rooms nextInt(3) gives 0, 1 or 2. copyFromRealm detaches the room so it
        // can still be read after realm.close(); no rooms leaves null and shows nothing.
        TalkRoom room = rooms.isEmpty() ? null : realm.copyFromRealm(rooms.get(random.nextInt(rooms.size())));
        realm.close();
        if (room != null) {
            showTalkRoom(room);
        }
    }

    public void showTalkRoom(TalkRoom talkRoom) {
        SeonTalkJob_.getInstance_(this).showNotification(talkRoom);
    }

    void addMessages(Parcelable messagesParcel, String memberId) {
        sendBroadcast(new Intent(ADD_START));
        // A null list skips the write, but ADD_FINISH is still broadcast.
        List<TalkMessage> messages = Parcels.unwrap(messagesParcel);
        if (messages != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                // Only the first room with this memberId gets the messages; with no room they are
                // dropped.
                TalkRoom room = r.where(TalkRoom.class).equalTo("memberId", memberId).findFirst();
                if (room != null) {
                    room.getMessages().addAll(r.copyToRealm(messages));
                }
            });
            realm.close();
        }
        sendBroadcast(new Intent(ADD_FINISH));
    }

    void sendMessage(String message, String memberId) {
        sendBroadcast(new Intent(SEND_START));
        TalkMessage talkMessage = new TalkMessage();
        // The talk id is the member id, and the timestamp is the time of sending.
        talkMessage.setTalkId(memberId);
        talkMessage.setMessage(message);
        talkMessage.setTimestamp(System.currentTimeMillis());
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            TalkRoom room = r.where(TalkRoom.class).equalTo("memberId", memberId).findFirst();
            if (room != null) {
                room.getMessages().add(r.copyToRealm(talkMessage));
            }
        });
        realm.close();
        sendBroadcast(new Intent(SEND_FINISH));
    }
}
