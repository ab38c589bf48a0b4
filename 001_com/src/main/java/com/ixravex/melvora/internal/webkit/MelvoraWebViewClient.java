/*
 * Handles navigation for a WebView: http and https links stay in the WebView, while any other
 * scheme is handed to another app through a view intent. Form resubmission is always allowed, and
 * load errors show a network-check toast through the weakly held activity.
 */
package com.ixravex.melvora.internal.webkit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.provider.Browser;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ixravex.melvora.R;

import java.lang.ref.WeakReference;

public class MelvoraWebViewClient extends WebViewClient {

    private WeakReference activityRef;

    public MelvoraWebViewClient(Activity activity) {
        super();
        this.activityRef = new WeakReference(activity);
    }

    protected Activity getActivity() {
        return (Activity) activityRef.get();
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend,
                                   Message resend) {
        // Sending resend, not dontResend, lets a repost of form data go ahead without asking the
        // user.
        resend.sendToTarget();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(((Activity) activityRef.get()).getApplicationContext(), R.string.check_network_state, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            result = super.shouldOverrideUrlLoading(view, url);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Tagging the intent with this package's id lets a receiving browser reuse one
                // window for this app instead of opening a new one each time.
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, ((Activity) activityRef.get()).getPackageName());
                ((Activity) activityRef.get()).startActivity(intent);
                result = true;
            } catch (ActivityNotFoundException e) {
                Toast.makeText((Context) activityRef.get(), R.string.no_available_apps, Toast.LENGTH_SHORT).show();
                // Returning false when no app is found or launching fails lets the WebView try to
                // load the url itself.
                result = false;
            } catch (Exception e) {
                result = false;
            }

        }

        return result;
    }
}
