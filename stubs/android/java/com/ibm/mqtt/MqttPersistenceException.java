// Stand-in for IBM wmqtt (the old IA92 MQTT client, not served): a failure of the message store.
package com.ibm.mqtt;

public class MqttPersistenceException extends MqttException {
    public MqttPersistenceException(Throwable cause) {
        super(cause);
    }
}
