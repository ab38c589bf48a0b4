/*
 * When the page asks to close its window, the base client handles it first, then
 * StorePurchaseActivity is marked as free to exit and finished.
 */
package com.ixravex.melvora;

import android.app.Activity;
import android.webkit.WebView;

import com.ixravex.melvora.internal.webkit.MelvoraChromeClient;

/** The purchase page's chrome client: the page closing its window leaves the screen. */
public class PurchaseWebChromeClient extends MelvoraChromeClient {
    private final StorePurchaseActivity purchaseActivity;

    public PurchaseWebChromeClient(Activity activity, StorePurchaseActivity purchaseActivity) {
        super(activity);
        this.purchaseActivity = purchaseActivity;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        // The check keeps a second close request from calling finish on an activity that is
        // already finishing.
        if (!purchaseActivity.isFinishing()) {
            purchaseActivity.allowExit = true;
            purchaseActivity.finish();
        }
    }
}
