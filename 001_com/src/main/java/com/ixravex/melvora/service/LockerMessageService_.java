/*
 * Wires prefUtil, languageUtil and apiService into LockerMessageService before its onCreate runs.
 * It calls update only for intents whose action is "update", and the nested IntentBuilder_
 * produces such intents. A null intent or any other action does nothing beyond the parent's
 * handling.
 */
package com.ixravex.melvora.service;

import android.content.Context;
import android.content.Intent;

import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.util.LanguageUtil_;
import com.ixravex.melvora.util.PrefUtil_;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class LockerMessageService_
    extends LockerMessageService
{

    public static final String ACTION_UPDATE = "update";

    @Override
    public void onCreate() {
        // init must come first so that update, and any parent onCreate code, finds the fields
        // assigned.
        init();
        super.onCreate();
    }

    public void onHandleIntent(Intent intent) {
        // The parent's handling runs before the null check and the action dispatch.
        super.onHandleIntent(intent);
        if (intent == null) {
            return ;
        }
        final String action = intent.getAction();
        if (ACTION_UPDATE.equals(action)) {
            update();
        }
    }

    private void init() {
        prefUtil = PrefUtil_.getInstance_(this);
        languageUtil = LanguageUtil_.getInstance_(this);
        apiService = ApiService_.getInstance_(this);
    }

    public static LockerMessageService_.IntentBuilder_ intent(Context context) {
        return new LockerMessageService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<LockerMessageService_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, LockerMessageService_.class);
        }

        public LockerMessageService_.IntentBuilder_ update() {
            return action(ACTION_UPDATE);
        }

    }

}
