package com.ixravex.melvora;

import android.content.Intent;
import android.os.AsyncTask;

import com.melvora.mqtt.MqttService2;

/**
 * Starts (true) or stops (false) MqttService2 for the tracer; the service reports its state by
 * broadcast.
 */
class MqttConnectTask extends AsyncTask<Boolean, Void, Void> {
    private final MqttTracerActivity activity;

    MqttConnectTask(MqttTracerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Boolean... params) {
        Intent service = new Intent(activity.getApplicationContext(), MqttService2.class);
        if (params[0]) {
            activity.startService(service);
        } else {
            activity.stopService(service);
        }
        return null;
    }
}
