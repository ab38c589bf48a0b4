/*
 * Reads the saved failed campaign data from AppPreferences and posts it through ApiClient as the
 * "data" parameter of the "campaignFailedData" request. Only a successful response empties the
 * saved value and shows the done toast. A failure leaves the data stored so the button can send it
 * again, and shows the retry message.
 */
package com.ixravex.melvora;

import android.view.View;
import android.widget.Toast;

import com.ixravex.melvora.util.ApiClient;
import com.ixravex.melvora.util.AppPreferences;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * HiddenActivity: sends the campaign reports that could not be sent
 * ("campaignConnectionFailedData") through the older API; they are forgotten once the server
 * took them.
 */
class SendCampaignFailedClickListener implements View.OnClickListener {

    private final HiddenActivity activity;

    SendCampaignFailedClickListener(HiddenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The stored value is sent as it is, with no check that there is anything to send.
        String data = AppPreferences.getString(activity.getApplicationContext(), "campaignConnectionFailedData");
        ApiClient.request(activity.getApplicationContext(), "campaignFailedData", new RequestParams("data", data),
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String body) {
                        // The data is emptied here, after the server answered, not before the
                        // request, so a failed send keeps it for another try.
                        AppPreferences.putString(activity.getApplicationContext(), "campaignConnectionFailedData", "");
                        Toast.makeText(activity.getApplicationContext(), R.string.hidden_done, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
                        Toast.makeText(activity.getApplicationContext(), R.string.retry_message, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
