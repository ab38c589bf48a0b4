/*
 * Dispatches intents to CheckService. Dependencies are injected in onCreate, and onHandleIntent
 * calls check() for action "check" or setIdol() for action "setIdol", ignoring null intents and
 * other actions. IntentBuilder_ builds the start intent; e.g.
 * CheckService_.intent(app).check().start() asks for one check run.
 */
package com.ixravex.melvora.service;

import android.content.Context;
import android.content.Intent;

import com.ixravex.melvora.BaseApp_;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.ConnectivityUtil_;
import com.ixravex.melvora.util.PrefUtil_;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class CheckService_ extends CheckService {
    public final static String ACTION_CHECK = "check";
    public final static String ACTION_SET_IDOL = "setIdol";


    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    private void init_() {
        app = BaseApp_.getInstance();
        prefUtil = PrefUtil_.getInstance_(this);
        apiService = ApiService_.getInstance_(this);
        connectivityUtil = ConnectivityUtil_.getInstance_(this);
    }

    @Override
    public void onCreate() {
        // Fields are injected before super.onCreate, so they are set before any intent is handled.
        init_();
        super.onCreate();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ACTION_CHECK.equals(action)) {
            super.check();
            return;
        }
        if (ACTION_SET_IDOL.equals(action)) {
            super.setIdol();
            return;
        }
    }

    public static class IntentBuilder_ extends ServiceIntentBuilder<IntentBuilder_> {
        public IntentBuilder_(Context context) {
            super(context, CheckService_.class);
        }

        public IntentBuilder_ check() {
            return action(ACTION_CHECK);
        }

        public IntentBuilder_ setIdol() {
            return action(ACTION_SET_IDOL);
        }
    }

}
