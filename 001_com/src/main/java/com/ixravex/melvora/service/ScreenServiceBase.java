/*
 * startScreenTracking() registers a PhoneStateMonitor for call-state changes, and onDestroy
 * unregisters it. On screen off, the service checks the "lockScreenOn" preference and the
 * monitor's idle flag. When both are true, it starts LockerActivity_. Binding is not offered,
 * since onBind returns null.
 */
package com.ixravex.melvora.service;

import android.app.AlarmManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.ixravex.melvora.activity.LockerActivity_;
import com.ixravex.melvora.util.PrefUtil_;
import com.ixravex.melvora.util.SessionManager;

/**
 * Base of the generated ScreenService_: on screen-off, while the lock screen is on and no call is
 * going on, it opens the current lock screen (LockerActivity_).
 */
public class ScreenServiceBase extends Service {
    TelephonyManager telephonyManager;
    AlarmManager alarmManager;
    SessionManager sessionManager;

    /**
     * Built with the no-argument constructor, so it only tracks idleness and tells no service. It
     * starts as idle, so before any call-state event arrives, the lock screen may open.
     */
    private final PhoneStateMonitor phoneStateMonitor = new PhoneStateMonitor();

    void startScreenTracking() {
        // telephonyManager must already be set when this runs.
        telephonyManager.listen(phoneStateMonitor, PhoneStateListener.LISTEN_CALL_STATE);
    }

    void onScreenOff() {
        if (PrefUtil_.getInstance_(this).getBoolean("lockScreenOn") && phoneStateMonitor.isIdle()) {
            // NEW_TASK is required to start an activity from a service context. CLEAR_TOP closes
            // anything above an existing lock screen instead of stacking a second one on top.
            LockerActivity_.intent(this)
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .start();
        }
    }

    @Override
    public void onDestroy() {
        // Stops call-state updates so the monitor is no longer called once the service is gone.
        telephonyManager.listen(phoneStateMonitor, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
