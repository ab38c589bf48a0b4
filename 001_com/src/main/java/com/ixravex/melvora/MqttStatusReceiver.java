/*
 * Turns each broadcast into one line in the tracer's log adapter, using the intent's action to
 * choose which extras to read.
 */
package com.ixravex.melvora;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Adds MqttService2's status changes and received messages to the tracer's log list.
 */
class MqttStatusReceiver extends BroadcastReceiver {
    private final MqttTracerActivity activity;

    MqttStatusReceiver(MqttTracerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The status action carries a single message. Any other action is read as a received
        // message.
        if ("com.melvora.mqtt.STATUS".equals(intent.getAction())) {
            activity.logAdapter.add(intent.getStringExtra("com.melvora.mqtt.STATUS_MSG"));
        } else {
            // A missing extra shows up as the text null through string concatenation, for example
            // "topic : null" when there is no body.
            activity.logAdapter.add(intent.getStringExtra("com.melvora.mqtt.MSGRECVD_TOPIC") + " : "
                    + intent.getStringExtra("com.melvora.mqtt.MSGRECVD_MSGBODY"));
        }
    }
}
