/*
 * A TalkServiceBase subclass that fills its system-service and helper-singleton fields before the
 * base onCreate. It passes each incoming intent, by its action string, to the base register,
 * showNoti, unregister, addMessages or sendMessage. showTalkRoom is posted to the main thread's
 * looper, so the base version runs there whichever thread calls it. The nested builder makes
 * intents with the matching action names and extra keys, so the builder and onHandleIntent must
 * use the same strings.
 */
package com.ixravex.melvora.service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import com.ixravex.melvora.activity.helper.ChatHelper;
import com.ixravex.melvora.internal.billing.BillingClientHelper_;
import com.ixravex.melvora.model.talk.TalkRoom;
import com.ixravex.melvora.util.MessageHelper;
import com.ixravex.melvora.util.ProfileProvider;
import com.ixravex.melvora.util.SessionManager;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class TalkService_
    extends TalkServiceBase
{

    /**
     * The handler is bound to the main looper, so posted work runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static TalkServiceIntentBuilder intentBuilder(Context context) {
        return new TalkServiceIntentBuilder(context);
    }

    private void initServices() {
        notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
        alarmManager = ((AlarmManager) getSystemService(ALARM_SERVICE));
        billingClientHelper = BillingClientHelper_.getInstance_(this);
        sessionManager = SessionManager.getInstance(this);
        chatHelper = ChatHelper.getInstance(this);
        messageHelper = MessageHelper.getInstance(this);
        profileProvider = ProfileProvider.getInstance(this);
    }

    @Override
    public void showTalkRoom(final TalkRoom talkRoom) {
        // The call returns at once. The base showTalkRoom runs later on the main thread with the
        // captured talkRoom.
        handler.post(new Runnable() {
            @Override
            public void run() {
                TalkService_.super.showTalkRoom(talkRoom);
            }
        });
    }

    @Override
    public void onCreate() {
        initServices();
        super.onCreate();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // The base handler runs first for every intent, and then the action is matched. A null or
        // unknown action matches nothing and does nothing more.
        super.onHandleIntent(intent);
        String action = intent.getAction();
        if ("register".equals(action)) {
            super.register();
        } else
        if ("showNoti".equals(action)) {
            super.showNoti();
        } else
        if ("unregister".equals(action)) {
            super.unregister();
        } else
        if ("addMessages".equals(action)) {
            // Without extras the addMessages action does nothing. The keys responseMessagesParcel
            // and memberId are the ones the builder writes.
            Bundle extras = intent.getExtras();
            if (extras != null) {
                super.addMessages(extras.getParcelable("responseMessagesParcel"), extras.getString("memberId"));
                return;
            }
        } else
        if ("sendMessage".equals(action)) {
            // Without extras the sendMessage action does nothing. It reads the message and
            // memberId keys that the builder sets.
            Bundle extras = intent.getExtras();
            if (extras != null) {
                super.sendMessage(extras.getString("message"), extras.getString("memberId"));
                return;
            }
        }
    }

    public static class TalkServiceIntentBuilder
        extends ServiceIntentBuilder<TalkServiceIntentBuilder>
    {


        public TalkServiceIntentBuilder(Context context) {
            super(context, TalkService_.class);
        }

        public TalkServiceIntentBuilder register() {
            action("register");
            return this;
        }

        /**
         * Stores the parcelable under responseMessagesParcel, the key onHandleIntent reads for
         * addMessages.
         */
        public TalkServiceIntentBuilder withResponseMessages(Parcelable r) {
            return super.extra("responseMessagesParcel", r);
        }

        /**
         * Sets the addMessages action and both of its extras in one chainable call. r is the
         * response messages and s the member id.
         */
        public TalkServiceIntentBuilder addMessages(Parcelable r, String s) {
            action("addMessages");
            withResponseMessages(r);
            withMemberId(s);
            return this;
        }

        public TalkServiceIntentBuilder withMemberId(String s) {
            return super.extra("memberId", s);
        }

        /**
         * s is put under message and s1 under memberId, which is the order the base sendMessage
         * receives them in.
         */
        public TalkServiceIntentBuilder sendMessage(String s, String s1) {
            action("sendMessage");
            withMessage(s);
            withMemberId(s1);
            return this;
        }

        public TalkServiceIntentBuilder showNoti() {
            action("showNoti");
            return this;
        }

        public TalkServiceIntentBuilder withMessage(String s) {
            return super.extra("message", s);
        }

        public TalkServiceIntentBuilder unregister() {
            action("unregister");
            return this;
        }
    }

}
