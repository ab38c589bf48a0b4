/*
 * A ScreenServiceBase subclass that sets its fields before the base onCreate runs: the telephony
 * and alarm system services and the SessionManager instance. It also registers a receiver for
 * screen-off broadcasts, which calls onScreenOff, and then starts screen tracking. The receiver is
 * registered in onCreate and unregistered in onDestroy, so the two calls pair per service
 * instance. intentBuilder gives a builder that targets this class for starting the service.
 */
package com.ixravex.melvora.service;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.ixravex.melvora.util.SessionManager;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class ScreenService_
    extends ScreenServiceBase
{

    /**
     * The filter gets only ACTION_SCREEN_OFF, added during initServices.
     */
    private final IntentFilter intentFilter = new IntentFilter();

    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent is not checked, because the filter lets only screen-off broadcasts
            // through.
            onScreenOff();
        }
    };

    public static ScreenServiceIntentBuilder intentBuilder(Context context) {
        return new ScreenServiceIntentBuilder(context);
    }

    private void initServices() {
        telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        alarmManager = ((AlarmManager) getSystemService(ALARM_SERVICE));
        sessionManager = SessionManager.getInstance(this);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, intentFilter);
        startScreenTracking();
    }

    @Override
    public void onCreate() {
        // The fields are set, the receiver registered and startScreenTracking called before
        // super.onCreate, so the base onCreate already sees them in place.
        initServices();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // The receiver is removed before the base teardown so it cannot call onScreenOff on a
        // service that is being destroyed.
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    public static class ScreenServiceIntentBuilder
        extends ServiceIntentBuilder<ScreenServiceIntentBuilder>
    {


        public ScreenServiceIntentBuilder(Context context) {
            super(context, ScreenService_.class);
        }

    }

}
