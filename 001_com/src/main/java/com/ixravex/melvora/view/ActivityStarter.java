package com.ixravex.melvora.view;

import android.content.Intent;

/**
 * A screen that its views ask to start other screens, and that takes menu choices. A screen with
 * nothing to start on request keeps the default, which starts nothing.
 */
public interface ActivityStarter extends OnMenuListener {
    default void onStartActivityRequest(Intent intent) {
    }
}
