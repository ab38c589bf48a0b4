/*
 * Handles the text answer to a feedback request by showing one short toast: the completion string
 * on success, the retry string on failure.
 */
package com.ixravex.melvora.popup;

import android.content.Context;
import android.widget.Toast;

import com.ixravex.melvora.R;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Tells the user whether the server took the feedback on a talk message.
 */
class TalkMessageFeedbackHandler extends TextHttpResponseHandler {

    private final TalkMessagePopup popup;
    /**
     * The toasts are shown with this context.
     */
    private final Context context;
    private final String name;

    TalkMessageFeedbackHandler(TalkMessagePopup popup, Context context, String name) {
        this.popup = popup;
        this.context = context;
        this.name = name;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        Toast.makeText(context, R.string.talk_message_feedback_complete, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
        Toast.makeText(context, R.string.retry_message, Toast.LENGTH_SHORT).show();
    }
}
