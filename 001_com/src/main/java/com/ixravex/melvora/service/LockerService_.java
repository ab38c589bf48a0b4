/*
 * Sets up LockerService before its onCreate runs. init fills telephonyManager and prefUtil, adds
 * the screen-off action to the filter, and calls afterInject. onCreate then registers a receiver
 * that calls screenOff on each screen-off broadcast. onDestroy unregisters that receiver before
 * the parent's onDestroy, pairing with the registration in onCreate.
 */
package com.ixravex.melvora.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.ixravex.melvora.util.PrefUtil_;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class LockerService_
    extends LockerService
{

    /**
     * Filled in init, which must run before registerReceiver or the receiver would match no
     * actions.
     */
    private final IntentFilter intentFilter = new IntentFilter();
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {


        public void onReceive(Context context, Intent intent) {
            screenOff();
        }

    }
    ;
    @Override
    public void onCreate() {
        init();
        super.onCreate();
        registerReceiver(screenOffReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    private void init() {
        telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        prefUtil = PrefUtil_.getInstance_(this);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Called last, so afterInject sees both injected fields already assigned.
        afterInject();
    }

    public static LockerService_.IntentBuilder_ intent(Context context) {
        return new LockerService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<LockerService_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, LockerService_.class);
        }

    }

}
