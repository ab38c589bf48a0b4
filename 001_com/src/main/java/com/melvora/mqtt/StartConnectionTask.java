/*
 * Captures the service, intent and start id at construction and passes them unchanged to
 * startConnection on whichever thread runs it; StartCommandTask inherits this behaviour.
 */
package com.melvora.mqtt;

import android.content.Intent;

/**
 * Runs MqttService2's connection start off the main thread (onStart).
 */
class StartConnectionTask implements Runnable {
    private final MqttService2 service;
    private final Intent intent;
    private final int startId;

    StartConnectionTask(MqttService2 service, Intent intent, int startId) {
        this.service = service;
        this.intent = intent;
        this.startId = startId;
    }

    @Override
    public void run() {
        service.startConnection(intent, startId);
    }
}
