/*
 * Forwards process lifecycle events to BaseApp: ON_START calls onStart and ON_STOP calls onStop,
 * and every other event does nothing.
 */
package com.ixravex.melvora;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BaseApp_LifecycleAdapter implements GeneratedAdapter {

    final BaseApp mReceiver;

    BaseApp_LifecycleAdapter(BaseApp receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny pass is ignored because BaseApp has no handler for any-event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is given, the call runs only if the logger approves, so the same
            // method does not run twice for one event.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                mReceiver.onStop();
            }
            return;
        }
    }
}
