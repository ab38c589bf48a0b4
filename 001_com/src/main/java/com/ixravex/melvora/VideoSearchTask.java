/*
 * Runs one search against YouTubeActivity's shared state (loading, page, videos, videoAdapter,
 * footer). onPreExecute marks loading and shows the progress bar or footer, doInBackground fetches
 * and parses, and onPostExecute fills videos, swaps or refreshes the adapter and advances page.
 */
package com.ixravex.melvora;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.ixravex.melvora.adapter.VideoAdapter;
import com.ixravex.melvora.model.Video;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches one page of videos for a keyword from the video search address (R.string.video_search_url;
 * JSON in the shape of a YouTube search: items[].id.videoId, items[].snippet.title and
 * items[].snippet.thumbnails.default.url). A new search starts at page 1 and replaces the list.
 */
public class VideoSearchTask extends AsyncTask<String, Void, List<Video>> {
    /**
     * Sent as maxResults and used to spot the last page: ask for 20, get 13, and loading stays
     * true.
     */
    private static final int PAGE_SIZE = 20;

    private final YouTubeActivity activity;
    private final boolean clearAdapter;

    public VideoSearchTask(YouTubeActivity activity, boolean clearAdapter) {
        this.activity = activity;
        this.clearAdapter = clearAdapter;
    }

    @Override
    protected void onPreExecute() {
        activity.loading = true;
        if (clearAdapter) {
            // Reset before doInBackground reads page, so a new search asks for page 1.
            activity.page = 1;
            activity.progressBar.setVisibility(View.VISIBLE);
        } else if (activity.listView.getFooterViewsCount() == 0) {
            activity.listView.addFooterView(activity.footerLayout);
        }
    }

    @Override
    protected List<Video> doInBackground(String... keywords) {
        List<Video> videos = new ArrayList<Video>();
        try {
            // The Uri builder encodes the keyword; only keywords[0] is used, and page is read from
            // the activity here on the background thread.
            String url = Uri.parse(activity.getString(R.string.video_search_url)).buildUpon()
                    .appendQueryParameter("part", "snippet")
                    .appendQueryParameter("type", "video")
                    .appendQueryParameter("q", keywords[0])
                    .appendQueryParameter("maxResults", String.valueOf(PAGE_SIZE))
                    .appendQueryParameter("page", String.valueOf(activity.page))
                    .build().toString();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                // The whole body is read into memory in 4096-byte chunks and decoded as UTF-8
                // before parsing.
                JSONArray items = new JSONObject(out.toString("UTF-8")).optJSONArray("items");
                for (int i = 0; items != null && i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    JSONObject snippet = item.optJSONObject("snippet");
                    // Items without a snippet are skipped; a missing thumbnail gives a null URL.
                    if (snippet == null) continue;
                    JSONObject thumbnails = snippet.optJSONObject("thumbnails");
                    JSONObject thumb = thumbnails == null ? null : thumbnails.optJSONObject("default");
                    // getJSONObject("id") throws when id is missing, which aborts the whole page
                    // through the catch below.
                    videos.add(new Video(item.getJSONObject("id").optString("videoId"), snippet.optString("title"),
                            thumb == null ? null : thumb.optString("url")));
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure, including an HTTP error status (getInputStream throws for those) or bad
            // JSON, is logged and turned into a null result.
            Log.e("VideoSearchTask", "Video search failed", e);
            return null;
        }
        return videos;
    }

    @Override
    protected void onPostExecute(List<Video> result) {
        if (activity.isFinishing()) return;
        activity.progressBar.setVisibility(View.GONE);
        // The footer is removed after every request, whether it succeeded or not.
        if (activity.listView.getFooterViewsCount() > 0) {
            activity.listView.removeFooterView(activity.footerLayout);
        }
        if (result == null) {
            // A failed new search leaves loading true; a failed next page sets it false, so
            // scrolling can ask again for the same page.
            activity.loading = clearAdapter;
            return;
        }
        if (clearAdapter) activity.videos.clear();
        activity.videos.addAll(result);
        // A fresh adapter is made for a new search, when none exists, or when the current one is
        // in favoriteMode; otherwise the shared videos list has grown in place.
        if (clearAdapter || activity.videoAdapter == null || activity.videoAdapter.favoriteMode) {
            activity.videoAdapter = new VideoAdapter(activity.getApplicationContext(), R.layout.youtube_item, activity.videos, false);
            activity.listView.setAdapter(activity.videoAdapter);
        } else {
            activity.videoAdapter.notifyDataSetChanged();
        }
        // page advances only after success, so a failure retries the same number.
        activity.page++;
        // A short page is the last one: stay "loading" so scrolling asks for no more.
        activity.loading = result.size() < PAGE_SIZE;
    }
}
