/*
 * Wires dependencies into the campaign locker service and routes its intents. onCreate assigns
 * prefUtil and apiService before the parent's onCreate runs. onHandleIntent then dispatches on the
 * action string to update, downloadImage or render, reading their arguments from the extras. The
 * nested IntentBuilder_ builds the matching intents, pairing each action constant with the same
 * extra key the dispatcher reads. Intents whose action matches none of the three are ignored, as
 * are image or render intents that carry no extras bundle.
 */
package com.ixravex.melvora.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixravex.melvora.internal.http.ApiService_;
import com.ixravex.melvora.model.locker.LockerCampaignContent;
import com.ixravex.melvora.util.PrefUtil_;

import java.io.Serializable;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class LockerCampaignService_ extends LockerCampaignService
{

    public static final String ACTION_UPDATE = "update";
    public static final String ACTION_DOWNLOAD_IMAGE = "downloadImage";
    public static final String ACTION_RENDER = "render";
    public static final String CONTENT_EXTRA = "content";
    public static final String LOG_ID_EXTRA = "logId";

    @Override
    public void onCreate() {
        // Fields are filled before the parent's onCreate, so any parent code run there already
        // sees prefUtil and apiService set.
        init();
        super.onCreate();
    }

    public void onHandleIntent(Intent intent) {
        // The parent's handling runs first; only after it does a null intent end the dispatch
        // here.
        super.onHandleIntent(intent);
        if (intent == null) {
            return ;
        }
        final String action = intent.getAction();
        if (ACTION_UPDATE.equals(action)) {
            update();
        } else {
            if (ACTION_DOWNLOAD_IMAGE.equals(action)) {
                final Bundle extras_ = intent.getExtras();
                if (extras_ != null) {
                    // If the bundle exists but has no "content" entry, content is null and is
                    // still passed on to downloadImage.
                    final LockerCampaignContent content = ((LockerCampaignContent) extras_.getSerializable(CONTENT_EXTRA));
                    downloadImage(content);
                }
            } else {
                if (ACTION_RENDER.equals(action)) {
                    final Bundle extras_ = intent.getExtras();
                    if (extras_ != null) {
                        // A missing "logId" entry yields null, which render receives unchanged.
                        final String logId = extras_.getString(LOG_ID_EXTRA);
                        render(logId);
                    }
                }
            }
        }
    }

    private void init() {
        prefUtil = PrefUtil_.getInstance_(this);
        apiService = ApiService_.getInstance_(this);
    }

    public static LockerCampaignService_.IntentBuilder_ intent(Context context) {
        return new LockerCampaignService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<LockerCampaignService_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, LockerCampaignService_.class);
        }

        public LockerCampaignService_.IntentBuilder_ update() {
            return action(ACTION_UPDATE);
        }

        public LockerCampaignService_.IntentBuilder_ downloadImage(LockerCampaignContent content) {
            // The cast selects the Serializable overload of extra, matching the getSerializable
            // read in onHandleIntent.
            return action(ACTION_DOWNLOAD_IMAGE).extra(CONTENT_EXTRA, (Serializable) content);
        }

        public LockerCampaignService_.IntentBuilder_ render(String logId) {
            return action(ACTION_RENDER).extra(LOG_ID_EXTRA, logId);
        }

    }

}
