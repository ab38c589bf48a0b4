/*
 * Refreshes the lock screen campaigns for the chosen idol. update() fetches the campaign list and
 * stores the probability and the update time. It then replaces all stored campaigns and contents
 * in one Realm transaction and starts a cached download of each content image. render posts a log
 * id to the campaign render endpoint and ignores the reply.
 */
package com.ixravex.melvora.service;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.http.RequestParamsBuilder;
import com.ixravex.melvora.model.locker.LockerCampaign;
import com.ixravex.melvora.model.locker.LockerCampaignContent;
import com.ixravex.melvora.model.response.ApiResponse;
import com.ixravex.melvora.util.FileUtil;
import com.ixravex.melvora.util.HashUtil;
import com.ixravex.melvora.util.LogUtil;
import com.ixravex.melvora.util.PrefUtil;

import io.realm.Realm;

import java.io.File;

import okio.BufferedSink;
import okio.Okio;

import org.androidannotations.api.support.app.AbstractIntentService;

public class LockerCampaignService extends AbstractIntentService {

    ApiService apiService;

    PrefUtil prefUtil;

    public LockerCampaignService() {
        super("LockerCampaignService");
    }

    void update() {
        try {
            String params = new RequestParamsBuilder(getApplicationContext())
                    .put("idol_id", prefUtil.getString("idolId"))
                    .build();
            apiService.getClient()
                    .campaigns(params)
                    .map(ApiResponse::getData)
                    .subscribe(campaigns -> {
                        // parseInt runs before the timestamp is written. A non-numeric probability
                        // therefore stops this handler before campaignUpdatedTime changes, and
                        // check() asks for the refresh again on its next run.
                        prefUtil.setInt("campaignProbability", Integer.parseInt(campaigns.getConfig().getProb()));
                        prefUtil.setLong("campaignUpdatedTime", System.currentTimeMillis());

                        Realm realm = Realm.getDefaultInstance();

                        try {
                        // All existing campaigns and contents are deleted before the insert, so
                        // campaigns absent from the new response disappear. An exception inside
                        // the transaction cancels it.
                        realm.executeTransaction(mRealm -> {
                            mRealm.delete(LockerCampaign.class);
                            mRealm.delete(LockerCampaignContent.class);
                            Stream
                                    .ofNullable(campaigns.getCampaign())
                                    .forEach(campaign -> {
                                        Stream
                                                .ofNullable(campaign.getContents())
                                                .forEach(content -> {
                                                    // Each content gets its campaign's id before
                                                    // insertOrUpdate, so the stored contents keep the
                                                    // link.
                                                    content.setCampaignId(campaign.getId());
                                                    downloadImage(content);
                                                });
                                    });
                            mRealm.insertOrUpdate(campaigns.getCampaign());
                        });
                        } finally {
                            realm.close();
                        }
                    }, LogUtil::print);
        } catch (Throwable e) {
            LogUtil.print(e);
        }
    }

    /**
     * Images are cached under the MD5 of the URL, with "-gif" added when the URL ends in .gif in
     * any case; e.g. ".../a.GIF" is stored as the hash plus "-gif". A missing or empty file is
     * downloaded again, and a failed download deletes the partial file so the next refresh
     * retries.
     */
    void downloadImage(LockerCampaignContent content) {
        String url = content.getImageUrl();
        String imageName = HashUtil.MD5(url);
        if (url.toLowerCase().endsWith(".gif")) {
            imageName += "-gif";
        }
        File cacheFile = new File(FileUtil.imageCacheDir(getApplicationContext()), imageName);

        if (!cacheFile.exists() || cacheFile.length() == 0) {
            apiService.getClient()
                    .download(url)
                    .map(body -> {
                        // The sink is closed in finally even when copying the body fails.
                        BufferedSink sink = Okio.buffer(Okio.sink(cacheFile));
                        try {
                            sink.writeAll(body.source());
                        } finally {
                            sink.close();
                        }

                        return cacheFile;
                    })
                    .subscribe(file -> {

                    }, e -> {
                        LogUtil.print(e);
                        Optional.ofNullable(cacheFile)
                                .filter(File::exists)
                                .ifPresent(File::delete);
                    });
        }
    }

    void render(String logId) {
        String params = new RequestParamsBuilder(getApplicationContext())
                .put("log_id", logId)
                .build();
        apiService.getClient()
                .renderCampaign(params)
                .subscribe(response -> {

                }, LogUtil::print);
    }

}
