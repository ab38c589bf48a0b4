package com.ixravex.melvora;

import com.ixravex.melvora.data.Photo;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * The server's photo list (a JSON array) for the photo wall; an answer that is not one, or no
 * answer, ends the refresh with the retry message.
 */
class PhotowallListHandler extends TextHttpResponseHandler {

    private final BasePhotowallActivity activity;

    PhotowallListHandler(BasePhotowallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        List<Photo> photos = new ArrayList<Photo>();
        try {
            JSONArray array = new JSONArray(body);
            for (int i = 0; i < array.length(); i++) {
                photos.add(Photo.fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            onFailure(statusCode, headers, body, e);
            return;
        }
        activity.showPhotos(photos);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
        activity.refreshLayout.setRefreshing(false);
        activity.handleText(activity.getString(R.string.retry_message));
    }
}
