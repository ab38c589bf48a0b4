/*
 * Once the server has accepted the new icon, the picture is shown from the local file this handler
 * was given, not fetched back from the server. The activity's profileImage view and circleOptions
 * are used, so it draws round. A failed upload shows the retry toast and leaves the old icon.
 */
package com.ixravex.melvora;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;

import cz.msebera.android.httpclient.Header;

/**
 * After the server took the new picture, shows it from the local file.
 */
class ProfileIconUploadHandler extends TextHttpResponseHandler {

    private final ProfileActivity activity;
    private final Context context;
    private final String name;
    private final File file;

    ProfileIconUploadHandler(ProfileActivity activity, Context context, String name, File file) {
        this.activity = activity;
        this.context = context;
        this.name = name;
        this.file = file;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        // The response body is not read. Uri.fromFile turns the file into a file URI string that
        // ImageLoader can load.
        ImageLoader.getInstance().displayImage(Uri.fromFile(file).toString(), activity.profileImage, activity.circleOptions);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
        Toast.makeText(context, R.string.retry_message, Toast.LENGTH_SHORT).show();
    }
}
