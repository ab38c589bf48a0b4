/*
 * Turns the notices reply into NoticeActivity's adapter rows. It hides the progress bar, clears
 * the old rows, adds each notice's title, then shows the empty view if no rows are left.
 */
package com.ixravex.melvora;

import android.content.Context;
import android.view.View;

import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;

import cz.msebera.android.httpclient.Header;

/**
 * Fills NoticeActivity's list from the server's answer, a JSON array of notices with "title".
 * With no notices or on failure the empty view shows, as a retry button.
 */
class NoticeListHandler extends TextHttpResponseHandler {

    private final NoticeActivity activity;
    private final Context context;
    private final String name;

    NoticeListHandler(NoticeActivity activity, Context context, String name) {
        this.activity = activity;
        this.context = context;
        this.name = name;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        activity.progressBar.setVisibility(View.GONE);
        // Clearing first means a reload replaces the old notices instead of stacking new ones
        // under them.
        activity.noticeAdapter.clear();
        try {
            JSONArray notices = new JSONArray(body);
            for (int i = 0; i < notices.length(); i++) {
                // A notice without "title" still gets a row because optString supplies its
                // default.
                activity.noticeAdapter.add(notices.getJSONObject(i).optString("title"));
            }
        } catch (JSONException e) {
            // A malformed body or element drops any rows already added, so a partly read list is
            // never shown. For example, if the third element is not an object, the two titles
            // already added are removed.
            activity.noticeAdapter.clear();
        }
        // For example, [] or bad JSON leaves 0 rows and shows the empty view, while two notices
        // give 2 rows and hide it.
        activity.emptyView.setVisibility(activity.noticeAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
        activity.progressBar.setVisibility(View.GONE);
        // The adapter is not touched here, so rows from an earlier load stay in it.
        activity.emptyView.setVisibility(View.VISIBLE);
    }
}
