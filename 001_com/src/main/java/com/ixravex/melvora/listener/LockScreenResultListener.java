package com.ixravex.melvora.listener;

import android.os.Bundle;

/**
 * Told by LockScreenLayout2 where to go: a result code (0 to 3 the ring buttons, 10 an app
 * shortcut, 1000 the camera) and its data.
 */
public interface LockScreenResultListener {
    void onResult(int resultCode, Bundle data);
}
