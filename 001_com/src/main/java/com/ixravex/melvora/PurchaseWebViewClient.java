package com.ixravex.melvora;

import android.app.Activity;
import android.webkit.WebView;

import com.ixravex.melvora.internal.webkit.MelvoraWebViewClient;

/** The purchase page's client: a page that finishes loading may be left with back again. */
public class PurchaseWebViewClient extends MelvoraWebViewClient {
    private final StorePurchaseActivity purchaseActivity;

    public PurchaseWebViewClient(Activity activity, StorePurchaseActivity purchaseActivity) {
        super(activity);
        this.purchaseActivity = purchaseActivity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // A page that failed to load cannot finish a purchase, so back leaves at once.
        purchaseActivity.allowExit = true;
    }
}
