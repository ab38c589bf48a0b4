// Stand-in for the AWS IoT Android SDK's AWSIotMqttQos (aws-android-sdk-iot): the MQTT quality of
// service levels, as MQTT numbers them. The SDK's client signs a WebSocket connection to AWS IoT
// and cannot reach a plain MQTT broker; this package hands on to Eclipse Paho instead.
package com.amazonaws.mobileconnectors.iot;

public enum AWSIotMqttQos {
    QOS0(0),
    QOS1(1);

    private final int value;

    AWSIotMqttQos(int value) {
        this.value = value;
    }

    public int asInt() {
        return value;
    }
}
