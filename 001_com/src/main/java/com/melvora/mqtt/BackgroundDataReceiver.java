/*
 * Keeps the service it was built with, and on each broadcast reads the current setting from
 * ConnectivityManager rather than from the intent.
 */
package com.melvora.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Follows the background data setting: off drops the connection, on starts it again.
 */
class BackgroundDataReceiver extends BroadcastReceiver {
    private final MqttService2 service;

    BackgroundDataReceiver(MqttService2 service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getBackgroundDataSetting()) {
            // When data is allowed, a new client for the stored broker host is made first;
            // startConnection then runs with no intent and start id 0.
            service.createClient(service.brokerHost);
            service.startConnection(null, 0);
        } else {
            // The state is recorded before the status broadcast and before the connection is shut
            // down.
            service.state = ConnectionState.NOTCONNECTED_DATADISABLED;
            service.broadcastStatus("Not connected - background data disabled");
            service.shutdownConnection();
        }
    }
}
