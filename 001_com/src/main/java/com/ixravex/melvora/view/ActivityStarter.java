package com.ixravex.melvora.view;

import android.content.Intent;

/** Starts a screen on behalf of a view that has no activity of its own. */
public interface ActivityStarter {
    void onStartActivityRequest(Intent intent);
}
