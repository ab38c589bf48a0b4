/*
 * Turns the lock screen back on at a stored time. restart cancels any pending request for the tag,
 * reads the target time in epoch milliseconds from "lockscreenAutoOnTime" and schedules one exact
 * run for that moment. When the job fires, onRunJob sets "lockScreenOn", clears the stored time to
 * 0, starts LockerService_ and broadcasts the auto-on action. Because the time is cleared to 0, a
 * later restart schedules nothing.
 */
package com.ixravex.melvora.internal.job;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.service.LockerService_;
import com.ixravex.melvora.util.LogUtil;
import com.ixravex.melvora.util.PrefUtil;
import com.ixravex.melvora.util.PrefUtil_;

public class LockerAutoOnJob extends Job {

    public static final String TAG = "LockerAutoOnJob";
    BaseApp app;
    PrefUtil prefUtil;

    public static void restart(Context context) {
        // Cancelling first keeps at most one auto-on pending, and it also drops the old request
        // when the stored time has been cleared.
        JobManager.instance().cancelAllForTag(TAG);
        long term = PrefUtil_.getInstance_(context).getLong("lockscreenAutoOnTime");
        if (term <= 0) {
            // 0 means the auto-on time has already fired and nothing is pending.
            return;
        }

        // The delay is the time left until the target, with a floor of 1 ms. A target 5 minutes
        // ahead gives 300000 ms; a target already past gives 1 ms, so the job runs right away.
        new JobRequest.Builder(TAG)
                .setExact(Math.max(1L, term - System.currentTimeMillis()))
                .build()
                .schedule();
    }

    public static void cancelAll() {
        JobManager.instance().cancelAllForTag(TAG);
    }

    @NonNull
    @Override
    protected Result onRunJob(Params params) {
        LogUtil.e(TAG, "onRunJob");
        prefUtil.setBoolean("lockScreenOn", true);
        prefUtil.setLong("lockscreenAutoOnTime", 0);

        LockerService_.intent(app).start();
        app.sendBroadcast(new Intent("com.ixravex.melvora.internal.BR_ACTION.LOCKSCREEN_AUTO_ON"));
        return Result.SUCCESS;
    }
}
