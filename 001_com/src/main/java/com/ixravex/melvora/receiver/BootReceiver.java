/*
 * Restores the app's background work after the device boots, but only after the user has finished
 * the third tutorial step. It starts the lock screen service or applies a pending automatic
 * turn-on time. It then starts the talk job, the periodic check job and the push service.
 */
package com.ixravex.melvora.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixravex.melvora.internal.job.CheckJob;
import com.ixravex.melvora.internal.job.LockerAutoOnJob;
import com.ixravex.melvora.internal.job.SeonTalkJob;
import com.ixravex.melvora.service.LockerService_;
import com.ixravex.melvora.service.MqttService;
import com.ixravex.melvora.util.PrefUtil;

import org.androidannotations.api.support.content.AbstractBroadcastReceiver;

public class BootReceiver extends AbstractBroadcastReceiver {

    PrefUtil prefUtil;

    void bootCompleted(Context context) {
        if (!prefUtil.getBoolean("completeTutorial3")) return;

        boolean lockScreenOn = prefUtil.getBoolean("lockScreenOn");
        long lockscreenAutoOnTime = prefUtil.getLong("lockscreenAutoOnTime");

        // 잠금화면 실행
        if (lockScreenOn) {
            // From Android O on, a service started from a receiver in the background has to go
            // through startForegroundService, so the call is chosen by SDK level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(new Intent(context, LockerService_.class));
            } else {
                context.startService(new Intent(context, LockerService_.class));
            }
        } else if (lockscreenAutoOnTime > 0) {
            // A stored time of zero means no automatic turn-on is pending. If the time passed
            // while the phone was off, the lock screen is switched on now and the time is cleared,
            // so it does not fire a second time.
            if (lockscreenAutoOnTime <= System.currentTimeMillis()) {
                prefUtil.setBoolean("lockScreenOn", true);
                prefUtil.setLong("lockscreenAutoOnTime", 0);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(new Intent(context, LockerService_.class));
                } else {
                    context.startService(new Intent(context, LockerService_.class));
                }
            } else {
                // A time still in the future stays stored and is scheduled again through the job.
                LockerAutoOnJob.restart(context);
            }
        }

        // The talk job starts only when both the feature switch and its description step are set.
        if (prefUtil.getBoolean("seontalkOn")
                && prefUtil.getBoolean("completeTalkDescription")) {
            SeonTalkJob.checkAndStart(context);
        }

        // 정기점검 서비스 실행
        CheckJob.checkAndStart();

        // Push Service 실행
        MqttService.start(context);
    }

}
