/*
 * Keeps one static AWS IoT MQTT connection for a session and passes incoming messages to a single
 * listener. init stores the context, ids and listener, and must run before connectMQTT, which
 * reads them. connectMQTT replaces any existing client, authenticates through a Cognito identity
 * pool and subscribes once the connection reports Connected. pauseMQTT only disconnects and keeps
 * the settings, so a later connectMQTT can reconnect. disconnectMQTT also clears the endpoint and
 * session id, so connectMQTT does nothing until init runs again.
 */
package io.obnovex.internal.mqtt;

import android.content.Context;
import android.text.TextUtils;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos;
import com.amazonaws.regions.Regions;

import io.obnovex.util.Logger;

public class MQTTManager {

    private static Context mContext;
    private static String mAppId;
    private static AWSIotMqttManager mMqttManager;
    private static AWSIotMqttNewMessageCallback mListener;
    private static String mIotEndpoint;
    private static String mIdentityPoolId;
    private static String mSessionId;

    public static void init(Context context, String appId, String iotEndpoint, String identityPoolId, String sessionId, AWSIotMqttNewMessageCallback listener){
        // Keeping the application context stops this static field from holding a reference to a
        // short-lived component.
        mContext = context.getApplicationContext();
        mAppId = appId;
        mIotEndpoint = iotEndpoint;
        mIdentityPoolId = identityPoolId;
        mSessionId = sessionId;
        mListener = listener;
    }

    public static void connectMQTT() {

        // Returns early when the endpoint or session id is empty, which is also the state after
        // disconnectMQTT. The identity pool id is not checked here.
        if(TextUtils.isEmpty(mIotEndpoint) || TextUtils.isEmpty(mSessionId)){
            Logger.log("[MQTTManager] connectMQTT wrong parameter");
            return;
        }

        // The old client is disconnected and dropped first, so its connection and status callback
        // do not stay active next to the new one.
        if(mMqttManager != null){
            mMqttManager.disconnect();
            mMqttManager = null;
        }

        // MQTT Client
        mMqttManager = new AWSIotMqttManager(mSessionId, mIotEndpoint);

        // Cognito
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                mContext,
                mIdentityPoolId,
                Regions.AP_NORTHEAST_2
        );

        // Status changes arrive through this callback after connect returns, so subscribing
        // happens here and not straight after connect.
        mMqttManager.connect(credentialsProvider, new AWSIotMqttClientStatusCallback() {
            @Override
            public void onStatusChanged(final AWSIotMqttClientStatus status, final Throwable throwable) {
                Logger.log("[MQTTManager] MQTT status = " + status );

                switch (status) {
                    case Connecting:

                        break;

                    case Reconnecting:
                        break;

                    case Connected:

                        // disconnectMQTT may clear mSessionId before this callback fires. This
                        // check keeps a cleared session from subscribing to a topic with a null
                        // id.
                        if(!TextUtils.isEmpty(mSessionId)){
                            subscribeMQTT(mSessionId, mListener);
                        }

                        break;

                    case ConnectionLost:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Subscribes the per-user topic and the app's public channel topic with the same listener at
     * QoS 0, for example "obnovex/user/abc" for session "abc".
     */
    private static void subscribeMQTT(String sessionId, AWSIotMqttNewMessageCallback listener){

        try {
            String topic = "obnovex/user/"+ sessionId;
            Logger.log("[MQTTManager] subscribeMQTT topic " + topic);

            if(mMqttManager != null) {

                // MQTT Subscribe
                mMqttManager.subscribeToTopic(topic, AWSIotMqttQos.QOS0, listener);

                // public Channel
                topic = String.format("obnovex/public-channels/app/%s", mAppId);
                mMqttManager.subscribeToTopic(topic, AWSIotMqttQos.QOS0, listener);
            }

        }catch (Exception e){
            // Failures while subscribing are only logged. A partial result is possible: the user
            // topic may be subscribed while the public channel is not.
            Logger.log("[MQTTManager] subscribeMQTT error ", e);
        }

    }

    public static void pauseMQTT(){
        try {
            Logger.log("[MQTTManager] pauseMQTT");
            if(mMqttManager != null) {
                // Disconnects without clearing the endpoint or session id, so connectMQTT can
                // rebuild the client later.
                mMqttManager.disconnect();
            }

        } catch (Exception e) {
            Logger.log("[MQTTManager] pauseMQTT error", e);
        }
    }

    public static void disconnectMQTT() {
        try {
            Logger.log("[MQTTManager] disconnectMQTT");

            // Clearing these makes a later connectMQTT return early and makes a pending Connected
            // callback skip subscribing.
            mIotEndpoint = null;
            mSessionId = null;

            if(mMqttManager != null) {
                mMqttManager.disconnect();
            }

        }catch (Exception e){
            Logger.log("[MQTTManager] disconnectMQTT error", e);
        }
    }

}
