/*
 * Object that StorePurchaseActivity exposes to page script under the name android. Each annotated
 * method is callable from JavaScript and hands its work to a runnable posted with runOnUiThread,
 * because such calls arrive on a WebView background thread rather than the main thread. The
 * runnables reach the owning activity through the activity field.
 */
package com.ixravex.melvora;

import android.webkit.JavascriptInterface;

class StorePurchaseActivity$PurchaseBridge
{

    StorePurchaseActivity$PurchaseBridge(StorePurchaseActivity storepurchaseactivity)
    {
        activity = storepurchaseactivity;
    }

    @JavascriptInterface
    public void close()
    {
        activity.runOnUiThread(new BridgeCloseRunnable(this));
    }

    @JavascriptInterface
    public void hyeri(String s)
    {
        // The string from script is passed unchanged into the runnable.
        activity.runOnUiThread(new BridgeHyeriRunnable(this, s));
    }

    @JavascriptInterface
    public void setTitle(String s)
    {
        activity.runOnUiThread(new BridgeSetTitleRunnable(this, s));
    }

    @JavascriptInterface
    public void taeyeon(String s)
    {
        activity.runOnUiThread(new BridgeTaeyeonRunnable(this, s));
    }

    @JavascriptInterface
    public void ukeke(String s)
    {
        activity.runOnUiThread(new BridgeUkekeRunnable(this, s));
    }

    /**
     * Set once in the constructor; every runnable posts to this activity's UI thread.
     */
    final StorePurchaseActivity activity;
}
