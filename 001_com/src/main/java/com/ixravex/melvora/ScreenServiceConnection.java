package com.ixravex.melvora;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixravex.melvora.service.ServiceBinder;

/**
 * Hands the bound ScreenService to LockScreen and then makes the lock request that was waiting
 * for it (kept in forceLock and forceUnlock).
 */
class ScreenServiceConnection implements ServiceConnection {
    private final LockScreen lockScreen;

    ScreenServiceConnection(LockScreen lockScreen) {
        this.lockScreen = lockScreen;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LockScreen.screenService = ((ServiceBinder) service).getService();
        lockScreen.screenBound = true;
        lockScreen.requestLock(lockScreen.forceLock, lockScreen.forceUnlock);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        LockScreen.screenService = null;
        lockScreen.screenBound = false;
    }
}
