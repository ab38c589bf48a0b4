package com.ixravex.melvora;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;

/**
 * Sends a GCM registration id to the server (/v1/common/regid). On success the id is stored in the
 * "melvoraKSG" preferences and pushRegistered is set; on failure pushRegistered stays false so the
 * next start tries again.
 */
public class RegistrationRunnable implements Runnable {
    private final boolean notify;
    private final Context context;
    private final String regId;

    public RegistrationRunnable(boolean notify, Context context, String regId) {
        this.notify = notify;
        this.context = context;
        this.regId = regId;
    }

    @Override
    public void run() {
        SharedPreferences preferences = context.getSharedPreferences("melvoraKSG", 0);
        try {
            String params = new RequestParamsBuilder(context).put("token", regId).build();
            ApiService_.getInstance_(context).getClient()
                    .registerGcm(params)
                    .compose(ApiService.transformer())
                    .blockingFirst();
            preferences.edit()
                    .putString("registrationId", regId)
                    .putBoolean("pushRegistered", true)
                    .apply();
        } catch (RuntimeException e) {
            preferences.edit().putBoolean("pushRegistered", false).apply();
        }
    }
}
