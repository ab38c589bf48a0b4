package com.ixravex.melvora;

import android.content.Intent;

/** HiddenActivity: opens the MQTT tracer, which shows the push service's connection and messages. */
class MqttTraceClickListener extends HiddenActionListener {

    MqttTraceClickListener(HiddenActivity activity) {
        super(activity);
    }

    @Override
    void run() {
        activity.startActivity(new Intent(activity, MqttTracerActivity.class));
    }
}
