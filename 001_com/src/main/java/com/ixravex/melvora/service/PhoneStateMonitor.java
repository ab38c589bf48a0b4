package com.ixravex.melvora.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Follows the call state; idle means no call is ringing or going on.
 */
public class PhoneStateMonitor extends PhoneStateListener {
    private boolean idle = true;
    private ScreenService service;

    public PhoneStateMonitor() {
    }

    /** Also tells the older lock-screen service when a call starts or ends. */
    public PhoneStateMonitor(ScreenService service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        idle = state == TelephonyManager.CALL_STATE_IDLE;
        if (service != null) service.onPhoneStateChanged(!idle);
    }

    public boolean isIdle() {
        return idle;
    }
}
