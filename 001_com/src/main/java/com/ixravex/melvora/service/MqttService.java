/*
 * Keeps an MQTT connection open from a service and hands received JSON pushes to melvoraPushInfra.
 * onStartCommand goes foreground on Android O and later, then calls connect. connect builds the
 * client once from the stored host, port and clientId, connects, then subscribes to a per-user
 * topic and a per-language topic. Success or failure at either step clears isConnecting through
 * connectSuccess or connectFail. connectionLost disconnects, and connectivityChanged reconnects
 * whenever the network reports connected.
 */
package com.ixravex.melvora.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.MainActivity_;
import com.ixravex.melvora.internal.MelvoraPushInfra;
import com.ixravex.melvora.internal.job.MqttRestartJob;
import com.ixravex.melvora.model.PushData;
import com.ixravex.melvora.util.ConnectivityUtil;
import com.ixravex.melvora.util.LogUtil;
import com.ixravex.melvora.util.PrefUtil;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttService
    extends Service
    implements MqttCallback
{

    /**
     * The stored host and port strings fill the two slots, giving a plain TCP broker URI.
     */
    private static final String DOMAIN_FORMAT = "tcp://%s:%s";
    /**
     * Both subscriptions use quality-of-service level 0.
     */
    private static final int QOS = 0;
    /**
     * 20 * 60 = 1200, passed to Paho as the keep-alive interval in seconds, that is twenty
     * minutes.
     */
    private static final short KEEP_ALIVE = 20 * 60;
    ConnectivityUtil connectivityUtil;
    MelvoraPushInfra melvoraPushInfra;
    PrefUtil prefUtil;
    private Gson gson = new Gson();
    private MqttAsyncClient mqttClient;
    /**
     * Set true just before an attempt and cleared only by connectSuccess or connectFail, so
     * overlapping connect calls return early.
     */
    private boolean isConnecting = false;
    /**
     * Starts at construction time, so wifi changes within the first ten minutes of the service do
     * not trigger a check.
     */
    private long connectivityTime = System.currentTimeMillis();

    public static void start(Context context) {
        // On O and later the service must call startForeground soon after this start, which
        // onStartCommand does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(MqttService_.intent(context).get());
        } else {
            MqttService_.intent(context).start();
        }
    }

    public static void stop(Context context) {
        MqttService_.intent(context).stop();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification id 617 on the "MelvoraService" channel; tapping it opens the main
            // activity through an immutable pending intent.
            startForeground(617, new NotificationCompat.Builder(getApplicationContext(), "MelvoraService")
                .setSmallIcon(R.mipmap.icon_noti_melvora)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.screen_service_noti_content))
                .setContentIntent(PendingIntent.getActivity(getApplicationContext(), 123,
                    MainActivity_.intent(this).get(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setTicker(getString(R.string.screen_service_noti_content))
                .build());
        }

        connect();

        // Runs on every start command, after connect has been requested.
        MqttRestartJob.checkAndStart();

        // If the process is killed, the system restarts the service and redelivers the intent,
        // which runs connect again.
        return START_REDELIVER_INTENT;
    }

    /**
     * synchronized makes the check and set of isConnecting atomic across the start command and the
     * connectivity broadcast.
     */
    public synchronized void connect() {
        try {
            LogUtil.e(this, "connect isConnecting:" + isConnecting + " isConnected:" + (mqttClient != null && mqttClient.isConnected()));
            if (isConnecting) {
                return;
            }
            if (mqttClient != null && mqttClient.isConnected()) {
                LogUtil.e(this, "check ping");
                // When already connected, this only sends a ping instead of reconnecting.
                mqttClient.checkPing(null, null);
                return;
            }
            LogUtil.e(this, "try connect");

            isConnecting = true;
            String clientId = prefUtil.getString("clientId");
            // The client is created once, so host, port or clientId stored later do not affect an
            // existing client.
            if (mqttClient == null) {
                String host = prefUtil.getString("mqttHost");
                String port = prefUtil.getString("mqttPort");
                String serverUri = String.format(DOMAIN_FORMAT, host, port);
                mqttClient = new MqttAsyncClient(serverUri, clientId, new MemoryPersistence());
                mqttClient.setCallback(this);
            }
            MqttConnectOptions options = new MqttConnectOptions();
            options.setKeepAliveInterval(KEEP_ALIVE);
            mqttClient.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    LogUtil.e(this, "connect success");
                    try {
                        // For example, clientId "abc" subscribes to "/user/abc" and to "/noti/"
                        // followed by the language string resource.
                        String[] topic = {"/user/" + clientId, "/noti/" + getString(R.string.language)};
                        int[] qos = {QOS, QOS};
                        mqttClient.subscribe(topic, qos, null, new IMqttActionListener() {
                            @Override
                            public void onSuccess(IMqttToken iMqttToken) {
                                LogUtil.e(this, "subscribe success");
                                connectSuccess();
                            }

                            @Override
                            public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                                LogUtil.print(throwable);
                                connectFail();
                            }
                        });
                    } catch (Throwable throwable) {
                        LogUtil.print(throwable);
                        connectFail();
                    }

                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                    LogUtil.print(throwable);
                    connectFail();
                }
            });
        } catch (Throwable throwable) {
            LogUtil.print(throwable);
            connectFail();
        }
    }

    void connectSuccess() {
        LogUtil.e(this, "connectSuccess");
        isConnecting = false;
    }

    void connectFail() {
        LogUtil.e(this, "connectFail");
        isConnecting = false;
    }

    /**
     * Any exception from disconnect is discarded.
     */
    void disconnect() {
        try {
            if (mqttClient != null) {
                mqttClient.disconnect();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void connectionLost(Throwable throwable) {
        LogUtil.e(this, "connectionLost : " + throwable.getMessage());
        disconnect();
    }

    @Override
    public void messageArrived(String topic, MqttMessage mqttMessage) throws Exception {
        // Null or empty payloads are logged and dropped before any parsing.
        if (mqttMessage == null || mqttMessage.getPayload() == null || mqttMessage.getPayload().length == 0) {
            LogUtil.e(this, "messageArrived " + topic + " :  mqttMessage is null");
            return;
        }
        // The payload bytes are decoded with the platform default charset.
        String json = new String(mqttMessage.getPayload());
        LogUtil.e(this, "messageArrived " + topic + " : " + json);
        PushData pushData = gson.fromJson(json, PushData.class);
        melvoraPushInfra.add(pushData);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
    }

    void connectivityChanged() {
        try {
            // connect is tried only while a network is connected, and its exceptions are logged
            // here.
            if (connectivityUtil.isNetworkConnected()) {
                connect();
            }
        } catch (Exception e) {
            LogUtil.print(e);
        }
        // 10 * 60 * 1000 = 600000 ms: on wifi, the check service starts at most once per ten
        // minutes, and the time is updated before it starts.
        if (connectivityUtil.isWifiConnected() && System.currentTimeMillis() - connectivityTime > 10 * 60 * 1000L) {
            connectivityTime = System.currentTimeMillis();
            CheckService_.intent(this).check().start();
        }
    }

    @Override
    public void onDestroy() {
        // Disconnects before the parent teardown, then cancels every MQTT restart job.
        disconnect();
        super.onDestroy();
        MqttRestartJob.cancelAll();
    }

    /**
     * Binding is not supported, so null is returned.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }
}
