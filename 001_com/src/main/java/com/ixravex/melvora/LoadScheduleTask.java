/*
 * Background task whose doInBackground returns raw JSON text, preferring a fresh cache file, then
 * the network, then any existing cache regardless of age. onPostExecute parses that text into day
 * titles and event lines for an expandable list. The cache file name includes the idolId, so each
 * idol has its own copy.
 */
package com.ixravex.melvora;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.ixravex.melvora.adapter.ScheduleAdapter;
import com.ixravex.melvora.util.StorageUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the idol's schedule from the schedule address (R.string.schedule_url, with the stored
 * idolId; JSON [{"date", "events":[{"time", "title"}]}]) and shows it by day. A copy is kept in the
 * schedule cache for a day and used when the address cannot be reached.
 */
public class LoadScheduleTask extends AsyncTask<Void, Void, String> {
    /**
     * 24 hours in milliseconds, which is 86,400,000.
     */
    private static final long CACHE_AGE = 24 * 60 * 60 * 1000L;

    private final ScheduleActivity activity;

    public LoadScheduleTask(ScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected String doInBackground(Void... params) {
        String idolId = activity.getSharedPreferences("melvoraKSG", 0).getString("idolId", "");
        File cache = new File(StorageUtil.getScheduleCacheDir(activity.getApplicationContext()), "schedule_" + idolId + ".json");
        // A cache younger than a day is used with no network call; if it cannot be read, the
        // network is tried instead.
        if (cache.exists() && System.currentTimeMillis() - cache.lastModified() < CACHE_AGE) {
            String cached = read(cache);
            if (cached != null) return cached;
        }
        try {
            String url = Uri.parse(activity.getString(R.string.schedule_url)).buildUpon()
                    .appendQueryParameter("idol", idolId).build().toString();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                String body = new String(readAll(in), "UTF-8");
                // Each successful download overwrites the cache, which resets its age.
                try (FileOutputStream out = new FileOutputStream(cache)) {
                    out.write(body.getBytes("UTF-8"));
                }
                return body;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // On any failure, including a failed cache write after a good download, an existing
            // cache of any age is returned; with no cache the result is null.
            return cache.exists() ? read(cache) : null;
        }
    }

    /**
     * Reads the stream to its end in 4 KB chunks; the caller is responsible for closing the
     * stream.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /**
     * Returns the whole file as UTF-8 text, or null if it cannot be read.
     */
    private static String read(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return new String(readAll(in), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String json) {
        if (activity.isFinishing()) return;
        activity.progressBar.setVisibility(View.GONE);
        List<String> days = new ArrayList<String>();
        List<List<String>> events = new ArrayList<List<String>>();
        try {
            // A null result is parsed as an empty array, which gives an empty list.
            JSONArray array = new JSONArray(json == null ? "[]" : json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject day = array.getJSONObject(i);
                days.add(day.optString("date"));
                List<String> list = new ArrayList<String>();
                JSONArray items = day.optJSONArray("events");
                // A day without an events array gets an empty event list, so days and events stay
                // index-aligned.
                for (int j = 0; items != null && j < items.length(); j++) {
                    JSONObject item = items.getJSONObject(j);
                    // Each line is the time, two spaces, then the title; for example
                    // {"time":"18:00","title":"Live"} becomes "18:00  Live".
                    list.add(item.optString("time") + "  " + item.optString("title"));
                }
                events.add(list);
            }
        } catch (Exception e) {
        }
        // Malformed JSON stops parsing, but whatever was read before the error is still shown.
        activity.adapter = new ScheduleAdapter(activity.getApplicationContext(), days, events);
        activity.listView.setAdapter(activity.adapter);
        // Every day group is expanded, so all events are visible at once.
        for (int i = 0; i < days.size(); i++) activity.listView.expandGroup(i);
    }
}
