package com.ixravex.melvora;

import com.ixravex.melvora.service.MqttService;

/** HiddenActivity: starts the push (MQTT) service again, so its connection shows in the log. */
class MqttTraceClickListener extends HiddenActionListener {

    MqttTraceClickListener(HiddenActivity activity) {
        super(activity);
    }

    @Override
    void run() {
        MqttService.start(activity.getApplicationContext());
    }
}
