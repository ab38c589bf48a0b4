/*
 * Builds the report from ScheduleReportActivity's views and the stored idol id, then sends it
 * through ApiClient with this object as the response handler. Calling cancel() sets a flag that
 * turns both callbacks into no-ops. An answer that arrives after that shows no toast and does not
 * finish the screen.
 */
package com.ixravex.melvora.popup;

import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.ApiClient;

import cz.msebera.android.httpclient.Header;

/**
 * Sends ScheduleReportActivity's report (the idol, date, time and content) as the
 * "setScheduleRequest" request. On success the screen closes with a thank-you; after cancel() the
 * answer is ignored.
 */
class ReportTask extends AsyncHttpResponseHandler {

    private final ScheduleReportActivity activity;
    private boolean cancelled = false;

    ReportTask(ScheduleReportActivity activity) {
        this.activity = activity;
    }

    void execute() {
        Context context = activity.getApplicationContext();
        RequestParams params = new RequestParams();
        // Reads the idol id from the private "melvoraKSG" preferences. If no id is stored, an
        // empty string is sent.
        params.put("idol_id", context.getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE).getString("idolId", ""));
        // Strips everything but the digits 0-9, so a shown text such as "12 / 03" is sent as
        // "1203".
        params.put("date", activity.dateView.getText().toString().replaceAll("\\D", ""));
        // The time view holds "HH : mm" as written by TimeSetHandler. Stripping non-digits and
        // appending "00" gives HHmmss, so "09 : 05" becomes "090500".
        params.put("time", activity.timeView.getText().toString().replaceAll("\\D", "") + "00");
        params.put("content", activity.contentEdit.getText().toString());
        ApiClient.request(context, "setScheduleRequest", params, this);
    }

    void cancel() {
        cancelled = true;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (!cancelled) {
            Toast.makeText(activity.getApplicationContext(), R.string.schedule_report_complete, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!cancelled) {
            Toast.makeText(activity.getApplicationContext(), R.string.retry_message, Toast.LENGTH_SHORT).show();
        }
    }
}
