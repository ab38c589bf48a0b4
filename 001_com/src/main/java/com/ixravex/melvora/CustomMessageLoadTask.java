/*
 * AsyncTask that shows the progress bar, reads every CustomMessage from the default Realm on a
 * worker thread, and returns them as plain CustomMessageItem values. Back on the UI thread it
 * swaps in a new CustomMessageAdapter and hides the progress bar. readAll is static so that
 * CustomMessageLoadTask2 can share it.
 */
package com.ixravex.melvora;

import android.os.AsyncTask;
import android.view.View;

import com.ixravex.melvora.adapter.CustomMessageAdapter;
import com.ixravex.melvora.model.CustomMessageItem;
import com.ixravex.melvora.model.message.CustomMessage;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/** Lists the user's own messages, kept in Realm (CustomMessage, as the current lock screen keeps them). */
public class CustomMessageLoadTask extends AsyncTask<Void, Void, List<CustomMessageItem>> {
    private final CustomMessageActivity activity;

    public CustomMessageLoadTask(CustomMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected List<CustomMessageItem> doInBackground(Void... params) {
        return readAll();
    }

    /** The stored messages of the user's own, as list items (CustomMessageLoadTask2 reads them too). */
    static List<CustomMessageItem> readAll() {
        List<CustomMessageItem> items = new ArrayList<CustomMessageItem>();
        Realm realm = Realm.getDefaultInstance();
        try {
            for (CustomMessage message : realm.where(CustomMessage.class).findAll()) {
                // The text, week and hour are copied out because Realm-managed objects become
                // unusable once their instance is closed.
                items.add(new CustomMessageItem(message.getMessage(), message.getOptionWeek(), message.getOptionHour()));
            }
        } finally {
            // Closing in finally releases the instance even if the query throws; only the copied
            // items outlive it.
            realm.close();
        }
        return items;
    }

    @Override
    protected void onPostExecute(List<CustomMessageItem> items) {
        // When the screen is finishing, the loaded items are discarded and no view is touched.
        if (activity.isFinishing()) return;
        // The old adapter is released before the new adapter takes its place.
        if (activity.adapter != null) activity.adapter.release();
        activity.adapter = new CustomMessageAdapter(activity.getApplicationContext(), items);
        activity.listView.setAdapter(activity.adapter);
        activity.progressBar.setVisibility(View.GONE);
    }
}
