package com.ixravex.melvora.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Follows the call state; idle means no call is ringing or going on.
 */
public class PhoneStateMonitor extends PhoneStateListener {
    private boolean idle = true;

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        idle = state == TelephonyManager.CALL_STATE_IDLE;
    }

    public boolean isIdle() {
        return idle;
    }
}
