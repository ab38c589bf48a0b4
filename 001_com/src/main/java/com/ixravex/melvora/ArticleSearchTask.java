/*
 * Shares state with NaverArticleActivity through its fields. onPreExecute sets loading and shows a
 * spinner, doInBackground reads page to work out the start offset, and onPostExecute removes the
 * footer, fills the adapter and advances page. Any failure while fetching or parsing gives null,
 * which onPostExecute treats as "keep the list".
 */
package com.ixravex.melvora;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.ixravex.melvora.adapter.ArticleAdapter;
import com.ixravex.melvora.model.ArticleItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches one page (10 articles) of news found for a keyword from the article search address
 * (R.string.article_search_url; JSON {"items":[{title, description, pubDate, link}]}). A new search
 * (reset) starts at page 1 and replaces the list; otherwise the next page is added under it.
 */
public class ArticleSearchTask extends AsyncTask<String, Void, List<ArticleItem>> {
    /**
     * Page size, and also the threshold that tells a full page from the last one.
     */
    private static final int DISPLAY = 10;

    private final NaverArticleActivity activity;
    private final boolean reset;

    public ArticleSearchTask(NaverArticleActivity activity, boolean reset) {
        this.activity = activity;
        this.reset = reset;
    }

    @Override
    protected void onPreExecute() {
        // Marks a request as running; onPostExecute decides the final value.
        activity.loading = true;
        if (reset) {
            // A new search restarts at page 1 and uses the full-screen progress bar instead of the
            // footer.
            activity.page = 1;
            activity.progressBar.setVisibility(View.VISIBLE);
        } else if (activity.resultList.getFooterViewsCount() == 0) {
            // The footer is added only if it is not already there, so repeated next-page requests
            // do not stack footers.
            activity.resultList.addFooterView(activity.footerView);
        }
    }

    @Override
    protected List<ArticleItem> doInBackground(String... keywords) {
        List<ArticleItem> items = new ArrayList<ArticleItem>();
        try {
            // start is 1-based. Example: page 3 gives (3 - 1) * 10 + 1 = 21, the 21st result.
            String url = Uri.parse(activity.getString(R.string.article_search_url)).buildUpon()
                    .appendQueryParameter("query", keywords[0])
                    .appendQueryParameter("display", String.valueOf(DISPLAY))
                    .appendQueryParameter("start", String.valueOf((activity.page - 1) * DISPLAY + 1))
                    .build().toString();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The whole body is read into memory, then decoded as UTF-8 before JSON parsing.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                // A missing "items" array gives an empty list, not a failure. Missing fields
                // become empty strings through optString.
                JSONArray array = new JSONObject(out.toString("UTF-8")).optJSONArray("items");
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    items.add(new ArticleItem(o.optString("title"), o.optString("description"),
                            o.optString("pubDate"), o.optString("link")));
                }
            } finally {
                // disconnect runs after the stream is closed, whether reading succeeded or failed.
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any exception, such as an HTTP error status thrown by getInputStream or malformed
            // JSON, turns into null.
            return null;
        }
        return items;
    }

    @Override
    protected void onPostExecute(List<ArticleItem> items) {
        // Nothing is touched once the screen is finishing, and loading then stays true.
        if (activity.isFinishing()) return;
        activity.progressBar.setVisibility(View.GONE);
        // Both the spinner and the footer are cleared whatever the outcome.
        if (activity.resultList.getFooterViewsCount() > 0) {
            activity.resultList.removeFooterView(activity.footerView);
        }
        // null means the fetch failed. An empty list is a success with no hits. After a failed new
        // search, loading stays true.
        if (items == null) {
            // The fetch failed: keep what is shown. A failed page may be asked for again by scrolling.
            activity.loading = reset;
            return;
        }
        // The adapter is rebuilt for a new search, or whenever none exists yet.
        if (reset || activity.resultAdapter == null) {
            // The old adapter is released before it is dropped.
            if (activity.resultAdapter != null) activity.resultAdapter.release();
            activity.resultAdapter = new ArticleAdapter(activity.getApplicationContext());
            activity.resultList.setAdapter(activity.resultAdapter);
        }
        // Items are appended. On a reset the adapter is fresh, so the list is in effect replaced.
        activity.resultAdapter.addItems(items);
        // page advances only on success, so a failed page is asked for again with the same start.
        // Example: 10 results leave loading false for a further page; 7 end it.
        activity.page++;
        // A short page means the end: stay "loading" so scrolling asks for no more.
        activity.loading = items.size() < DISPLAY;
    }
}
