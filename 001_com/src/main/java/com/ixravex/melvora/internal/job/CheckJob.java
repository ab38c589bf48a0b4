/*
 * Schedules a periodic job under the "CheckJob" tag; each run starts CheckService_ with its check
 * action. checkAndStart schedules only when no request with that tag exists, so repeated calls
 * leave a single schedule: a one-hour period with a 30-minute flex window.
 */
package com.ixravex.melvora.internal.job;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.service.CheckService_;
import com.ixravex.melvora.util.LogUtil;

import java.util.concurrent.TimeUnit;

public class CheckJob extends Job {

    public static final String TAG = "CheckJob";
    /**
     * Filled by CheckJob_.init_; onRunJob passes it as the context for the service intent.
     */
    BaseApp app;

    public static void checkAndStart() {
        if (JobManager.instance().getAllJobRequestsForTag(TAG).size() == 0) {
            new JobRequest.Builder(TAG)
                    .setPeriodic(TimeUnit.HOURS.toMillis(1), TimeUnit.MINUTES.toMillis(30))
                    .build()
                    .schedule();
        }
    }

    @NonNull
    @Override
    protected Result onRunJob(Params params) {
        LogUtil.e(TAG, "onRunJob id:" + params.getId());
        CheckService_.intent(app).check().start();
        return Result.SUCCESS;
    }
}
