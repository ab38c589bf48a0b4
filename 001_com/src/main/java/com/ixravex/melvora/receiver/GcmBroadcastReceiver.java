package com.ixravex.melvora.receiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.ixravex.melvora.service.GcmIntentService;

/**
 * Takes a GCM message (com.google.android.c2dm.intent.RECEIVE) and hands it to GcmIntentService
 * while holding a wake lock; the service releases it with completeWakefulIntent.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
        startWakefulService(context, intent.setComponent(comp));
        setResultCode(android.app.Activity.RESULT_OK);
    }
}
