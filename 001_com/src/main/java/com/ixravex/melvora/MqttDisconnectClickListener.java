/*
 * Each click creates a new MqttConnectTask with false so the service is stopped off the main
 * thread. A new task is needed each time because an AsyncTask can run only once.
 */
package com.ixravex.melvora;

import android.view.View;

/**
 * The tracer's disconnect button: stops MqttService2.
 */
class MqttDisconnectClickListener implements View.OnClickListener {
    private final MqttTracerActivity activity;

    MqttDisconnectClickListener(MqttTracerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new MqttConnectTask(activity).execute(new Boolean[]{false});
    }
}
