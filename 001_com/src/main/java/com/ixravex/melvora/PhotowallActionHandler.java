package com.ixravex.melvora;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * The answer to a photo wall upload or delete: tells it and lists the wall again, or shows the
 * retry message.
 */
class PhotowallActionHandler extends TextHttpResponseHandler {

    private final BasePhotowallActivity activity;
    private final int doneMessage;

    PhotowallActionHandler(BasePhotowallActivity activity, int doneMessage) {
        this.activity = activity;
        this.doneMessage = doneMessage;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        activity.handleText(activity.getString(doneMessage));
        activity.runOnUiThread(activity::loadPhotos);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
        activity.handleText(activity.getString(R.string.retry_message));
    }
}
