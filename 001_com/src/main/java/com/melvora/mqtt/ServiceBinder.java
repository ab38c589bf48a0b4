package com.melvora.mqtt;

import android.app.Service;
import android.os.Binder;

/**
 * Hands the bound MqttService2 to a local client; close() lets go of it when the service ends.
 */
public class ServiceBinder extends Binder {
    private Service service;
    private MqttService2 mqttService;

    public ServiceBinder(Service service, MqttService2 mqttService) {
        this.service = service;
        this.mqttService = mqttService;
    }

    public MqttService2 getService() {
        return mqttService;
    }

    public void close() {
        service = null;
        mqttService = null;
    }
}
