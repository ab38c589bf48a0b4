/*
 * Keeps LockerService_ started through a periodic job under the "LockerRestartJob" tag, which runs
 * every 15 minutes with a 5-minute flex window. checkAndStart schedules only when no request with
 * the tag exists, so repeated calls do not stack schedules. cancelAll removes every request for
 * the tag.
 */
package com.ixravex.melvora.internal.job;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.service.LockerService_;
import com.ixravex.melvora.util.LogUtil;

import java.util.concurrent.TimeUnit;

public class LockerRestartJob extends Job{

    public static final String TAG = "LockerRestartJob";
    BaseApp app;

    public static void checkAndStart() {
        if (JobManager.instance().getAllJobRequestsForTag(TAG).size() == 0) {
            new JobRequest.Builder(TAG)
                    .setPeriodic(TimeUnit.MINUTES.toMillis(15), TimeUnit.MINUTES.toMillis(5))
                    .build()
                    .schedule();
        }
    }

    public static void cancelAll() {
        JobManager.instance().cancelAllForTag(TAG);
    }

    @NonNull
    @Override
    protected Result onRunJob(Params params) {
        LogUtil.e(TAG, "onRunJob id:" + params.getId());
        // The start is issued on every run; no service state is checked here.
        LockerService_.intent(app).start();
        return Result.SUCCESS;
    }
}
