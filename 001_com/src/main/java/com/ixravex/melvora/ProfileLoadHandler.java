/*
 * Parses the profile answer and fills the activity's text views and pictures with it. The progress
 * bar is hidden first in both callbacks, so it stops whatever the answer is. Only a body that is
 * not valid JSON, or a failed request, shows the retry toast.
 */
package com.ixravex.melvora;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Shows the profile the server sent: JSON with "profile_nick", "email", "profile_icon" and
 * "profile_background".
 */
class ProfileLoadHandler extends TextHttpResponseHandler {

    private final ProfileActivity activity;
    private final Context context;
    private final String name;

    ProfileLoadHandler(ProfileActivity activity, Context context, String name) {
        this.activity = activity;
        this.context = context;
        this.name = name;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        // This runs before parsing, so the bar is hidden even when the body turns out not to be
        // JSON.
        activity.progressBar.setVisibility(View.GONE);
        try {
            JSONObject profile = new JSONObject(body);
            // optString gives "" for a missing key, so an absent field empties its view instead of
            // throwing.
            activity.nickname.setText(profile.optString("profile_nick"));
            activity.email.setText(profile.optString("email"));
            ImageLoader.getInstance().displayImage(profile.optString("profile_icon"), activity.profileImage, activity.circleOptions);
            ImageLoader.getInstance().displayImage(profile.optString("profile_background"), activity.profileBg, activity.roundOptions);
        } catch (JSONException e) {
            Toast.makeText(context, R.string.retry_message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(context, R.string.retry_message, Toast.LENGTH_SHORT).show();
    }
}
