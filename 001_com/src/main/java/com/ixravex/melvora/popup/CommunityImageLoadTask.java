/*
 * Fetches one page of community pictures over HTTP on a background thread and shows it in
 * CommunityImageActivity's grid. The request sends the activity's pageIndex as the page parameter.
 * The JSON reply sets the activity's pageCount and gives the url and thumbnailUrl of each picture.
 * On success the page counter advances and a new PictureAdapter replaces the grid's adapter. On
 * any failure a retry toast is shown instead and pageIndex stays, so the next run asks for the
 * same page again.
 */
package com.ixravex.melvora.popup;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.ixravex.melvora.R;
import com.ixravex.melvora.adapter.PictureAdapter;
import com.ixravex.melvora.model.AlbumFileItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/** Loads a page of community pictures (picture and thumbnail addresses) into the grid. */
class CommunityImageLoadTask extends AsyncTask<Void, Void, ArrayList<AlbumFileItem>> {
    private final CommunityImageActivity activity;

    CommunityImageLoadTask(CommunityImageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected ArrayList<AlbumFileItem> doInBackground(Void... params) {
        ArrayList<AlbumFileItem> items = new ArrayList<AlbumFileItem>();
        try {
            // Appends page=pageIndex to the configured address and keeps any query it already has;
            // for example, pageIndex 2 adds page=2.
            String url = Uri.parse(activity.getString(R.string.community_image_url)).buildUpon()
                    .appendQueryParameter("page", String.valueOf(activity.pageIndex))
                    .build().toString();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The whole body is buffered in memory before parsing; the read loop ends only
                // when read returns -1 at end of stream.
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                JSONObject result = new JSONObject(out.toString("UTF-8"));
                // optInt gives 0 when pageCount is absent, and a missing images array yields an
                // empty page rather than an error.
                activity.pageCount = result.optInt("pageCount");
                JSONArray array = result.optJSONArray("images");
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    AlbumFileItem item = new AlbumFileItem("community");
                    item.setUrl(o.optString("url"));
                    item.setThumbnailUrl(o.optString("thumbnailUrl"));
                    items.add(item);
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Null, not an empty list, marks failure. onPostExecute tells the two apart: an empty
            // list still advances the page and replaces the grid.
            return null;
        }
        return items;
    }

    @Override
    protected void onPostExecute(ArrayList<AlbumFileItem> items) {
        // Does no UI work once the activity is finishing, so the views of a closing screen are not
        // touched.
        if (activity.isFinishing()) return;
        activity.progressBar.setVisibility(View.GONE);
        if (items == null) {
            Toast.makeText(activity, R.string.retry_message, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.pageIndex++;
        activity.adapter = new PictureAdapter(activity.getApplicationContext(), items);
        activity.gridView.setAdapter(activity.adapter);
    }
}
