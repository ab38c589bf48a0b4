// Stand-in for the AWS IoT Android SDK's AWSIotMqttNewMessageCallback (aws-android-sdk-iot): called
// with the topic and payload of each message on a subscribed topic.
package com.amazonaws.mobileconnectors.iot;

public interface AWSIotMqttNewMessageCallback {
    void onMessageArrived(String topic, byte[] data);
}
