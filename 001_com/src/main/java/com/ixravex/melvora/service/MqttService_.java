/*
 * Wires MqttService before its onCreate runs. init sets melvoraPushInfra, prefUtil and
 * connectivityUtil and adds the connectivity action to the filter. onCreate then registers a
 * receiver that calls connectivityChanged. connectSuccess and connectFail are overridden to post
 * the parent's version to the UI thread. disconnect is overridden to run on a background executor
 * thread, so its caller, including connectionLost and onDestroy, returns without waiting.
 */
package com.ixravex.melvora.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ixravex.melvora.internal.MelvoraPushInfra_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class MqttService_
    extends MqttService
{

    private final IntentFilter intentFilter = new IntentFilter();
    private final BroadcastReceiver connectivityChangedReceiver = new BroadcastReceiver() {


        public void onReceive(Context context, Intent intent) {
            connectivityChanged();
        }

    }
    ;
    @Override
    public void onCreate() {
        init();
        super.onCreate();
        registerReceiver(connectivityChangedReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, which then queues disconnect on the background
        // executor.
        unregisterReceiver(connectivityChangedReceiver);
        super.onDestroy();
    }

    private void init() {
        melvoraPushInfra = MelvoraPushInfra_.getInstance_(this);
        prefUtil = PrefUtil_.getInstance_(this);
        connectivityUtil = ConnectivityUtil_.getInstance_(this);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    public static MqttService_.IntentBuilder_ intent(Context context) {
        return new MqttService_.IntentBuilder_(context);
    }

    @Override
    void connectSuccess() {
        // Posted with zero delay, so isConnecting is cleared only once the UI thread runs the
        // task, not when the Paho callback returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MqttService_.super.connectSuccess();
            }
        }, 0);
    }

    @Override
    void connectFail() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MqttService_.super.connectFail();
            }
        }, 0);
    }

    @Override
    void disconnect() {
        // The task has an empty id and serial and no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    MqttService_.super.disconnect();
                } catch (Throwable e) {
                    // Errors thrown by the parent's disconnect are handed to the thread's default
                    // uncaught exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<MqttService_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, MqttService_.class);
        }

    }

}
