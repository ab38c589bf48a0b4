/*
 * Routes the two internal broadcast actions to MelvoraReceiver's handlers after injecting the
 * preference and API helpers; at most one handler runs per broadcast, and other actions are
 * ignored.
 */
package com.ixravex.melvora.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.model.PushData;
import com.ixravex.melvora.util.PrefUtil_;

import org.parceler.Parcels;

public final class MelvoraReceiver_ extends MelvoraReceiver {
    public final static String MESSAGE_EXTRA = "message";
    public final static String PUSH_DATA_EXTRA = "pushData";
    public final static String MEMBER_ID_EXTRA = "memberId";
    public final static String ACTIONS_ON_SEON_TALK_CLICKED = "com.ixravex.melvora.internal.BR_ACTION.SEONTALK_CLICKED";
    public final static String ACTIONS_ON_PUSH_CLICKED = "com.ixravex.melvora.internal.BR_ACTION.PUSH_CLICKED";

    private void init_(Context context) {
        prefUtil = PrefUtil_.getInstance_(context);
        apiService = ApiService_.getInstance_(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        init_(context);
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (ACTIONS_ON_SEON_TALK_CLICKED.equals(action)) {
            Bundle extras;
            // A broadcast without extras gets an empty Bundle, so the handler receives null
            // memberId and message instead of failing here.
            if (intent.getExtras()!= null) {
                extras = intent.getExtras();
            } else {
                extras = new Bundle();
            }
            onSeonTalkClicked(context, extras.getString(MEMBER_ID_EXTRA), extras.getString(MESSAGE_EXTRA));
            return;
        }
        if (ACTIONS_ON_PUSH_CLICKED.equals(action)) {
            Bundle extras;
            if (intent.getExtras()!= null) {
                extras = intent.getExtras();
            } else {
                extras = new Bundle();
            }
            // The push payload travels as a Parceler-wrapped parcelable under "pushData" and is
            // unwrapped back into a PushData.
            onPushClicked(context, (PushData) Parcels.unwrap(extras.getParcelable(PUSH_DATA_EXTRA)));
            return;
        }
    }
}
