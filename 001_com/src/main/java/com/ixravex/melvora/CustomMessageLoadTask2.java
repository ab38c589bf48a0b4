/*
 * Does the same load as CustomMessageLoadTask, but for CustomMessageActivity2. It shows the
 * progress bar, calls CustomMessageLoadTask.readAll on the worker thread, then sets a fresh
 * adapter on the list and hides the progress bar.
 */
package com.ixravex.melvora;

import android.os.AsyncTask;
import android.view.View;

import com.ixravex.melvora.adapter.CustomMessageAdapter;
import com.ixravex.melvora.model.CustomMessageItem;

import java.util.List;

/** CustomMessageActivity2's list: the user's own messages, kept in Realm as CustomMessageLoadTask reads them. */
public class CustomMessageLoadTask2 extends AsyncTask<Void, Void, List<CustomMessageItem>> {
    private final CustomMessageActivity2 activity;

    public CustomMessageLoadTask2(CustomMessageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected List<CustomMessageItem> doInBackground(Void... params) {
        return CustomMessageLoadTask.readAll();
    }

    @Override
    protected void onPostExecute(List<CustomMessageItem> items) {
        // Results that arrive after the screen started finishing are dropped.
        if (activity.isFinishing()) return;
        // The previous adapter is released before it is replaced.
        if (activity.adapter != null) activity.adapter.release();
        activity.adapter = new CustomMessageAdapter(activity.getApplicationContext(), items);
        activity.listView.setAdapter(activity.adapter);
        activity.progressBar.setVisibility(View.GONE);
    }
}
