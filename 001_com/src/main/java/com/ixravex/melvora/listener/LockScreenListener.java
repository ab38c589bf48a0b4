package com.ixravex.melvora.listener;

import android.os.Bundle;

/**
 * Told by the older lock screen's config layout which entry was picked (a code and its data).
 */
public interface LockScreenListener {
    void onResult(int code, Bundle data);
}
