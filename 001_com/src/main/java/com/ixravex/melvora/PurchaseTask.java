/*
 * Works as an AsyncTask. onPreExecute shows the progress bar on the UI thread, and doInBackground
 * posts the form and returns the parsed JSON, or null. onPostExecute, back on the UI thread, hides
 * the bar, then either reloads the item through requestItemDetail or shows a toast. The account
 * number and SSO token come from the melvoraKSG preferences.
 */
package com.ixravex.melvora;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Buys the item with store points: a POST to the store address's /purchase with the product code,
 * price and currency. On success ("result": "ok") the item is asked for again to show it bought;
 * otherwise the store's message, or the retry message, is shown.
 */
public class PurchaseTask extends AsyncTask<Void, Void, JSONObject> {
    private final StoreItemDetailActivity activity;
    private final String productCode;
    private final String price;
    private final String currency;

    public PurchaseTask(StoreItemDetailActivity activity, String productCode, String price, String currency) {
        this.activity = activity;
        this.productCode = productCode;
        this.price = price;
        this.currency = currency;
    }

    @Override
    protected void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        // A missing key gives an empty string, which is still sent.
        SharedPreferences prefs = activity.getSharedPreferences("melvoraKSG", 0);
        // Uri.Builder percent-encodes each pair, and getEncodedQuery joins them as
        // key=value&key=value, the form the urlencoded Content-Type declares.
        String body = new Uri.Builder()
                .appendQueryParameter("account_no", prefs.getString("accountLoginNO", ""))
                .appendQueryParameter("account_sso", prefs.getString("accountLoginSSO", ""))
                .appendQueryParameter("product_code", productCode)
                .appendQueryParameter("price", price)
                .appendQueryParameter("currency", currency)
                .build().getEncodedQuery();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(activity.getString(R.string.store_url) + "/purchase").openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
                // HttpURLConnection throws from getInputStream for an error status of 400 or
                // above, so such an answer ends in the catch and returns null.
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream data = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) data.write(buffer, 0, n);
                    // The whole body is collected before decoding, so a UTF-8 character split
                    // across two reads stays whole.
                    return new JSONObject(data.toString("UTF-8"));
                }
            } finally {
                // The finally block runs even after the return above, so the connection is always
                // released.
                connection.disconnect();
            }
        } catch (Exception e) {
            // A network, encoding or JSON parse failure all give null, which onPostExecute treats
            // as a failed purchase.
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        // Nothing is touched if the screen is already closing.
        if (activity.isFinishing()) return;
        activity.progressBar.setVisibility(View.GONE);
        if (result != null && "ok".equals(result.optString("result"))) {
            activity.requestItemDetail();
        } else {
            // optString with a null fallback gives null only when "message" is absent. For
            // example, {"result":"ng"} shows the retry text, and an answer that has a message
            // shows that message.
            String message = result == null ? null : result.optString("message", null);
            if (message == null) Toast.makeText(activity.getApplicationContext(), R.string.retry_message, Toast.LENGTH_SHORT).show();
            else Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
