/*
 * Turns one page of a video search response into YouTubeData rows in YoutubeActivity2's adapter,
 * reading Youku's fields when the activity's chineseLocale flag is set and YouTube's otherwise.
 * The activity shares its adapter, pageToken, loading flag and progress bar with this handler.
 * onSuccess fills the adapter and stores the next page token. onFinish, which the HTTP library
 * calls after success or failure, clears loading and hides the progress bar. A parse error stops
 * at the failing item, and the rows added before it stay.
 */
package com.ixravex.melvora;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ixravex.melvora.data.YouTubeData;

import org.json.JSONArray;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * A page of YoutubeActivity2's video search: YouTube's answer (items with id.videoId and snippet,
 * nextPageToken) or Youku's (videos with id, title, link, thumbnail). A first page replaces the
 * list; later pages are added to its end.
 */
class SearchResponseHandler extends AsyncHttpResponseHandler {

    private final YoutubeActivity2 activity;
    /**
     * When true, the adapter is emptied before parsing so the list restarts. When false, new rows
     * are appended behind the old ones.
     */
    private final boolean isInitSearch;

    SearchResponseHandler(YoutubeActivity2 activity, boolean isInitSearch) {
        this.activity = activity;
        this.isInitSearch = isInitSearch;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A closing activity gets no rows, but onFinish still runs afterwards and resets the
        // loading state.
        if (activity.isFinishing()) {
            return;
        }
        // The list is cleared before parsing, so a first page that fails to parse leaves the list
        // empty rather than showing stale rows.
        if (isInitSearch) {
            activity.adapter.clear();
        }
        try {
            JSONObject json = new JSONObject(new String(responseBody, "UTF-8"));
            if (activity.chineseLocale) {
                JSONArray videos = json.optJSONArray("videos");
                for (int i = 0; videos != null && i < videos.length(); i++) {
                    JSONObject video = videos.getJSONObject(i);
                    YouTubeData data = new YouTubeData();
                    data.id = video.optString("id");
                    data.title = video.optString("title");
                    data.url = video.optString("link");
                    data.thumbnail = video.optString("thumbnail");
                    activity.adapter.add(data);
                }
            } else {
                // optString gives an empty string when nextPageToken is missing, which happens on
                // the last page.
                activity.pageToken = json.optString("nextPageToken");
                JSONArray items = json.optJSONArray("items");
                for (int i = 0; items != null && i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    JSONObject snippet = item.optJSONObject("snippet");
                    YouTubeData data = new YouTubeData();
                    // A missing id or snippet object gives null here, and the resulting exception
                    // ends the loop; items added earlier stay in the adapter.
                    data.id = item.optJSONObject("id").optString("videoId");
                    data.title = snippet.optString("title");
                    data.url = "http://www.youtube.com/watch?v=" + data.id;
                    data.thumbnail = snippet.optJSONObject("thumbnails").optJSONObject("default").optString("url");
                    activity.adapter.add(data);
                }
            }
        } catch (Exception e) {
        }
        // This runs even after a parse error, so the list shows whatever was cleared or partly
        // added.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }

    @Override
    public void onFinish() {
        activity.loading = false;
        activity.progressBar.setVisibility(View.GONE);
    }
}
