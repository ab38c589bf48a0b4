/*
 * Downloads the idol list as a JSON array on a background thread and hands it to
 * MemberSelectActivity. The progress bar shows from the start until a result arrives. On success,
 * the activity's idols field takes the list, and a fresh IdolListAdapter built over a copy
 * replaces the old adapter, which is released first. On any failure a warning is logged and a long
 * retry toast is shown, leaving the previous list in place.
 */
package com.ixravex.melvora.popup;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ixravex.melvora.R;
import com.ixravex.melvora.adapter.IdolListAdapter;
import com.ixravex.melvora.model.Idol;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/** Loads the idol groups with their members and lists them. */
class IdolLoadTask extends AsyncTask<Void, Void, ArrayList<Idol>> {
    private final MemberSelectActivity activity;

    IdolLoadTask(MemberSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected ArrayList<Idol> doInBackground(Void... params) {
        ArrayList<Idol> idols = new ArrayList<Idol>();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(activity.getString(R.string.idol_list_url)).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                // The body must be a top-level JSON array. Each element becomes an Idol, and a
                // single bad element fails the whole load.
                JSONArray array = new JSONArray(out.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    idols.add(new Idol(array.getJSONObject(i)));
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.w("IdolLoadTask", "Failed to load idol list", e);
            // Null tells onPostExecute the load failed, as distinct from an empty but valid list.
            return null;
        }
        return idols;
    }

    @Override
    protected void onPostExecute(ArrayList<Idol> idols) {
        // Besides a cancelled task, a finishing activity also skips the update, so the views of a
        // closing screen are not touched.
        if (isCancelled() || activity.isFinishing()) return;
        activity.progressBar.setVisibility(View.GONE);
        if (idols == null) {
            Toast.makeText(activity, R.string.retry_message, Toast.LENGTH_LONG).show();
            return;
        }
        activity.idols = idols;
        if (activity.idolAdapter != null) activity.idolAdapter.release();
        // The adapter gets its own copy of the list, so later changes to activity.idols do not
        // alter the rows it shows.
        activity.idolAdapter = new IdolListAdapter(activity.getApplicationContext(), new ArrayList<Idol>(idols));
        activity.listView.setAdapter(activity.idolAdapter);
    }
}
