package com.melvora.mqtt;

import android.content.Intent;

/**
 * Runs MqttService2's connection start off the main thread (onStartCommand), as
 * StartConnectionTask does for onStart.
 */
class StartCommandTask extends StartConnectionTask {

    StartCommandTask(MqttService2 service, Intent intent, int startId) {
        super(service, intent, startId);
    }
}
