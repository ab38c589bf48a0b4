/*
 * Each run stops the push service through MqttService.stop, passing the application context
 * instead of the activity.
 */
package com.ixravex.melvora;

import com.ixravex.melvora.service.MqttService;

/** HiddenActivity: stops the push (MQTT) service. */
class MqttStopClickListener extends HiddenActionListener {

    MqttStopClickListener(HiddenActivity activity) {
        super(activity);
    }

    @Override
    void run() {
        MqttService.stop(activity.getApplicationContext());
    }
}
