// Stand-in for the AWS IoT Android SDK's AWSIotMqttClientStatusCallback (aws-android-sdk-iot): the
// connection states reported by AWSIotMqttManager.connect.
package com.amazonaws.mobileconnectors.iot;

public interface AWSIotMqttClientStatusCallback {

    enum AWSIotMqttClientStatus {
        Connecting,
        Connected,
        ConnectionLost,
        Reconnecting
    }

    void onStatusChanged(AWSIotMqttClientStatus status, Throwable throwable);
}
