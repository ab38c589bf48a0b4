package com.ixravex.melvora;

import com.melvora.Session;
import com.melvora.StatusCallback;
import com.ixravex.melvora.util.FlagPrefs;

/**
 * After a login for TalkRankingActivity: remembers it ("isLogon") and shows the ranking; a
 * failed login closes the screen.
 */
class LogonResultListener implements StatusCallback {

    private final TalkRankingActivity activity;

    LogonResultListener(TalkRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Session session) {
        FlagPrefs.put(activity.getApplicationContext(), "isLogon", true);
        activity.setupPager();
    }

    @Override
    public void onFailure(Session session, Exception exception) {
        activity.finish();
    }
}
