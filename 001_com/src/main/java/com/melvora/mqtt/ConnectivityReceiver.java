package com.melvora.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * When the network comes back, MqttService2 connects again and subscribes to its topics.
 */
class ConnectivityReceiver extends BroadcastReceiver {
    private final MqttService2 service;

    ConnectivityReceiver(MqttService2 service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MQTT");
        wl.acquire();
        try {
            // Under the service's lock, as startConnection and connectionLost connect, so only one
            // of them connects the client at a time.
            synchronized (service) {
                if (service.isNetworkAvailable() && service.mqttClient != null && !service.mqttClient.isConnected()) {
                    if (service.connectBroker()) {
                        service.subscribeTopics();
                    }
                }
            }
        } finally {
            wl.release();
        }
    }
}
