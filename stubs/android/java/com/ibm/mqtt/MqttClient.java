// Stand-in for IBM wmqtt (the old IA92 MQTT client, not served): an MQTT client for wmqtt's "tcp://host@port" addresses, handing on to Eclipse Paho
// (org.eclipse.paho.client.mqttv3, served), which does the MQTT work.
package com.ibm.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Maps the wmqtt calls onto a Paho client built at connect, passing lost connections and arriving
 * messages to the registered handler.
 */
public class MqttClient implements IMqttClient {
    private final String serverUri;
    private org.eclipse.paho.client.mqttv3.MqttClient client;
    private MqttSimpleCallback callback;

    private MqttClient(String serverUri) {
        this.serverUri = serverUri;
    }

    /** url is "tcp://host@port". */
    public static IMqttClient createMqttClient(String url, MqttPersistence persistence) throws MqttException {
        int at = url.lastIndexOf('@');
        if (!url.startsWith("tcp://") || at < 0) throw new MqttException("Invalid address " + url);
        return new MqttClient(url.substring(0, at) + ":" + url.substring(at + 1));
    }

    @Override
    public void registerSimpleHandler(MqttSimpleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void connect(String clientId, boolean cleanStart, short keepAlive) throws MqttException {
        try {
            client = new org.eclipse.paho.client.mqttv3.MqttClient(serverUri, clientId, new MemoryPersistence());
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    try {
                        if (callback != null) callback.connectionLost();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    if (callback != null) callback.publishArrived(topic, message.getPayload(), message.getQos(), message.isRetained());
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(cleanStart);
            options.setKeepAliveInterval(keepAlive);
            client.connect(options);
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    @Override
    public void subscribe(String[] topics, int[] qos) throws MqttException {
        if (client == null) throw new MqttException("Not connected");
        try {
            client.subscribe(topics, qos);
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    @Override
    public void disconnect() throws MqttPersistenceException {
        if (client == null) return;
        try {
            if (client.isConnected()) client.disconnect();
            client.close();
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttPersistenceException(e);
        }
    }

    @Override
    public boolean isConnected() {
        return client != null && client.isConnected();
    }
}
