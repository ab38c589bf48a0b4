// Stand-in for IBM wmqtt (the old IA92 MQTT client, not served): the client's calls.
package com.ibm.mqtt;

public interface IMqttClient {
    void registerSimpleHandler(MqttSimpleCallback callback);

    void connect(String clientId, boolean cleanStart, short keepAlive) throws MqttException;

    void subscribe(String[] topics, int[] qos) throws MqttException;

    void disconnect() throws MqttPersistenceException;

    boolean isConnected();
}
