/*
 * Bridges a WebView's JavaScript alert and confirm calls to MelvoraDialog and reflects page load
 * progress on an optional indicator view. Both dialog handlers title the dialog with the app name
 * from the weakly held activity and settle the page's JsResult from the button or cancel
 * listeners. onProgressChanged uses whatever view was last passed to either setProgressBar
 * overload and does nothing until one is set.
 */
package com.ixravex.melvora.internal.webkit;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.dialog.MelvoraDialog;

import java.lang.ref.WeakReference;

/**
 * Shows page alerts and confirms in a MelvoraDialog and drives a load indicator.
 */
public class MelvoraChromeClient extends WebChromeClient {

    /**
     * Weak so this client does not keep the activity reachable; get() returns null once it has
     * been collected.
     */
    private WeakReference activityRef;
    private View pbar;

    public MelvoraChromeClient(Activity activity) {
        super();
        this.activityRef = new WeakReference(activity);
    }

    protected Activity getActivity() {
        return (Activity) activityRef.get();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // Back or outside-tap cancellation confirms the alert just as OK does.
        new MelvoraDialog((Context) activityRef.get())
                .setTitle1(((Activity) activityRef.get()).getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(((Activity) activityRef.get()).getResources().getString(android.R.string.ok), (dialog, which) -> result.confirm())
                .setOnCancelListener1(dialog -> result.confirm())
                .show();
        // Returning true tells the WebView the dialog is handled here, so the page waits until one
        // of the listeners confirms or cancels result.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        // Here cancelling the dialog maps to result.cancel(), so the script's confirm() returns
        // false unless OK is pressed.
        new MelvoraDialog((Context) activityRef.get())
                .setTitle1(((Activity) activityRef.get()).getResources().getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(((Activity) activityRef.get()).getResources().getString(android.R.string.ok), (dialog, which) -> result.confirm())
                .setNegativeButton(((Activity) activityRef.get()).getResources().getString(android.R.string.cancel), (dialog, which) -> result.cancel())
                .setOnCancelListener1(dialog -> result.cancel())
                .show();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (pbar != null) {
            if (pbar instanceof ProgressBar) {
                // At 100 the load is finished and the indicator is hidden; any lower value shows
                // it again.
                if (newProgress == 100) {
                    pbar.setVisibility(View.GONE);
                } else {
                    pbar.setVisibility(View.VISIBLE);
                    ((ProgressBar) pbar).setProgress(newProgress);
                }
            } else {
                if (newProgress == 100) {
                    pbar.setVisibility(View.GONE);
                } else {
                    pbar.setVisibility(View.VISIBLE);
                    if (pbar instanceof ProgressBar) {
                        ((ProgressBar) pbar).setProgress(newProgress);
                    } else {
                        // A plain view acts as a bar whose width tracks progress: a
                        // 1080-pixel-wide WebView at 40 gives 1080 * 40 / 100 = 432 pixels.
                        pbar.getLayoutParams().width = view.getWidth() * newProgress / 100;
                        pbar.requestLayout();
                    }
                }
            }
        }
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.pbar = progressBar;
    }

    public void setProgressBar(View bar) {
        this.pbar = bar;
    }
}
