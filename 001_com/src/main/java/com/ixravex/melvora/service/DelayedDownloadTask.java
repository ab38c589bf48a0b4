/*
 * When run, it checks the service's campaign and downloading flag, then sets the flag. It then
 * starts a plain thread that streams the campaign url into the image cache folder, naming the file
 * by the url's MD5. A Handler on the main looper clears the flag and shows the failure toast, if
 * any, after the thread finishes.
 */
package com.ixravex.melvora.service;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixravex.melvora.R;
import com.ixravex.melvora.data.Campaign;
import com.ixravex.melvora.util.FileUtil;
import com.ixravex.melvora.util.HashUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the service's campaign url into the image cache (named by the MD5 of the url) on a
 * worker thread, then marks the campaign downloaded. The service's downloading flag is set meanwhile.
 */
public class DelayedDownloadTask implements Runnable {
    private final CampaignService service;

    public DelayedDownloadTask(CampaignService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // The campaign is read once, so the campaign that gets marked is the one that was current
        // when the run began.
        final Campaign campaign = service.campaign;
        // With no campaign there is nothing to fetch. While a download is under way, further runs
        // return here until the flag is cleared.
        if (campaign == null || service.downloading) return;
        service.downloading = true;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = download(campaign.getUrl());
                // Marked on the worker thread, before the flag is reset on the main thread.
                if (ok) campaign.setDownloaded(true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared after both success and failure, so a later run can try again.
                        service.downloading = false;
                        if (!ok) Toast.makeText(service.getApplicationContext(), R.string.retry_message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    private boolean download(String url) {
        // Naming the file by the url's MD5 maps the same url to the same cache file every time, so
        // a new download overwrites the earlier copy.
        File dest = new File(FileUtil.imageCacheDir(service.getApplicationContext()), HashUtil.MD5(url));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // An HTTP error status makes getInputStream throw, which lands in the catch below.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            } finally {
                // Runs whether or not the copy succeeded.
                connection.disconnect();
            }
            return true;
        } catch (Exception e) {
            // Removes any partial or empty file, so a failed download leaves no cache entry under
            // that name.
            dest.delete();
            return false;
        }
    }
}
