package com.ixravex.melvora.popup;

import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import com.ixravex.melvora.R;

import cz.msebera.android.httpclient.Header;

/**
 * The answer to ScheduleReportPopup2's report: on success the popup closes with a thank-you,
 * otherwise it stays open with a retry message.
 */
class ScheduleRequestCallback extends AsyncHttpResponseHandler {

    private final ScheduleReportPopup2 popup;
    private final Context context;

    ScheduleRequestCallback(ScheduleReportPopup2 popup, Context context, String name) {
        this.popup = popup;
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Toast.makeText(context, R.string.schedule_report_complete, Toast.LENGTH_SHORT).show();
        popup.finish();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Toast.makeText(context, R.string.retry_message, Toast.LENGTH_SHORT).show();
    }
}
