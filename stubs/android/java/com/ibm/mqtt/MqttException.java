// Stand-in for IBM wmqtt (the old IA92 MQTT client, not served): an MQTT failure.
package com.ibm.mqtt;

public class MqttException extends Exception {
    public MqttException(String message) {
        super(message);
    }

    public MqttException(Throwable cause) {
        super(cause);
    }
}
