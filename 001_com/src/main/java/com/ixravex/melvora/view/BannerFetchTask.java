package com.ixravex.melvora.view;

import com.ixravex.melvora.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Asks the banner address (R.string.banner_url) for the banner to show: a JSON object with
 * "image_url" and "link_url". The answer goes to the view's BannerLoader.
 */
class BannerFetchTask implements Runnable {

    private final MelvoraBannerView view;

    BannerFetchTask(MelvoraBannerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try (InputStream in = new URL(view.context.getString(R.string.banner_url)).openStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) > 0) {
                body.write(buffer, 0, read);
            }
            JSONObject banner = new JSONObject(body.toString("UTF-8"));
            view.imageUrl = banner.getString("image_url");
            view.linkUrl = banner.getString("link_url");
            view.loader.sendEmptyMessage(BannerLoader.FOUND);
        } catch (Exception e) {
            view.loader.sendEmptyMessage(BannerLoader.NONE);
        }
    }
}
