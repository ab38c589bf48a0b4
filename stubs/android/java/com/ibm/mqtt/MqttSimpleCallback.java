// Stand-in for IBM wmqtt (the old IA92 MQTT client, not served): what the client tells its owner.
package com.ibm.mqtt;

public interface MqttSimpleCallback {
    void connectionLost() throws Exception;

    void publishArrived(String topicName, byte[] payload, int qos, boolean retained) throws Exception;
}
