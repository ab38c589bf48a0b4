package com.melvora.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On the keep-alive alarm: a dropped connection is made again (which schedules the next alarm),
 * a live one only schedules the next alarm.
 */
class PingReceiver extends BroadcastReceiver {
    private final MqttService2 service;

    PingReceiver(MqttService2 service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Under the service's lock, as startConnection and connectionLost connect, so only one of
        // them connects the client at a time.
        synchronized (service) {
            if (service.mqttClient != null && !service.mqttClient.isConnected() && service.isNetworkAvailable()) {
                if (service.connectBroker()) {
                    service.subscribeTopics();
                }
            } else {
                service.scheduleKeepAlive();
            }
        }
    }
}
