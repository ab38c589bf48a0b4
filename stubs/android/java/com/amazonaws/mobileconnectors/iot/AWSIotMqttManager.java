// Stand-in for the AWS IoT Android SDK's AWSIotMqttManager (aws-android-sdk-iot): the SDK's client
// signs a WebSocket (wss) connection with Cognito credentials and cannot reach a plain MQTT broker,
// so this one connects Eclipse Paho over TCP to the endpoint it is given ("host:port", or
// "tcp://host:port") with the client id as MQTT client id. Credentials are not used.
package com.amazonaws.mobileconnectors.iot;

import com.amazonaws.auth.AWSCredentialsProvider;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class AWSIotMqttManager {

    private final String clientId;
    private final String endpoint;
    private MqttAsyncClient client;

    public AWSIotMqttManager(String clientId, String endpoint) {
        this.clientId = clientId;
        this.endpoint = endpoint;
    }

    public void connect(AWSCredentialsProvider credentialsProvider, final AWSIotMqttClientStatusCallback statusCallback) {
        try {
            String uri = endpoint.contains("://") ? endpoint : "tcp://" + endpoint;
            client = new MqttAsyncClient(uri, clientId, new MemoryPersistence());
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    statusCallback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost, cause);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            // No automatic reconnect is set, so this stub never reports Reconnecting after a lost
            // connection, unlike the SDK's manager, which reconnects by itself and reports
            // Reconnecting while it does.
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            statusCallback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connecting, null);
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    statusCallback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected, null);
                }

                @Override
                public void onFailure(IMqttToken token, Throwable e) {
                    statusCallback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost, e);
                }
            });
        } catch (MqttException e) {
            statusCallback.onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.ConnectionLost, e);
        }
    }

    public void subscribeToTopic(String topic, AWSIotMqttQos qos, final AWSIotMqttNewMessageCallback callback) {
        try {
            client.subscribe(topic, qos.asInt(), (t, message) -> callback.onMessageArrived(t, message.getPayload()));
        } catch (MqttException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean disconnect() {
        try {
            if (client != null && client.isConnected()) {
                client.disconnect();
            }
            return true;
        } catch (MqttException e) {
            return false;
        }
    }
}
