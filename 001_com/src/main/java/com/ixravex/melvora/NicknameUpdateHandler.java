/*
 * Handles the reply to a nickname change for ProfileActivity. On success the nickname view shows
 * the value given at construction, not anything from the reply body. On failure a retry toast
 * appears.
 */
package com.ixravex.melvora;

import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * After the server took the new nickname, shows it.
 */
class NicknameUpdateHandler extends TextHttpResponseHandler {

    private final ProfileActivity activity;
    private final Context context;
    private final String name;
    private final String value;

    NicknameUpdateHandler(ProfileActivity activity, Context context, String name, String value) {
        this.activity = activity;
        this.context = context;
        this.name = name;
        this.value = value;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        // The reply body is ignored, so any success status shows the new value.
        activity.nickname.setText(value);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
        // The old nickname stays on screen. The toast uses the stored context, not the activity.
        Toast.makeText(context, R.string.retry_message, Toast.LENGTH_SHORT).show();
    }
}
