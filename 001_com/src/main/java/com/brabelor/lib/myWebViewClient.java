/*
 * Shows a progress dialog while the WebDialog's page loads and, when loading finishes, sizes the
 * web view and attaches it to the dialog's layout. The client shares state with the dialog by
 * reading and replacing its progress, mWebView and relative fields. onPageStarted creates
 * progress, and onPageFinished and onReceivedError dismiss it.
 */
package com.brabelor.lib;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

class myWebViewClient extends WebViewClient {

    final WebDialog dialog;

    myWebViewClient(WebDialog dialog) {
        this.dialog = dialog;
    }

    public void onPageFinished(WebView view, String url) {

        if(dialog.progress.isShowing() == true){
            dialog.progress.dismiss();
        }
        
        
        // Density turns dp into pixels; at density 2.0 the 300 x 280 dp box below becomes 600 x
        // 560 px.
        final float scale = dialog.getResources().getDisplayMetrics().density;
        
         
        // The WRAP_CONTENT height set here is overwritten by the fixed size a few lines down.
        RelativeLayout.LayoutParams param = new  RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        
        
        
        param.width = (int) (300 * scale);
        param.height = (int) (280 * scale);
        
        
        dialog.mWebView.setLayoutParams(param);
       
        
        // The web view is attached only once; later page loads reuse it
        if (dialog.mWebView.getParent() == null) {
            dialog.relative.addView(dialog.mWebView);
        }
      
        
        super.onPageFinished(view, url);
       
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        if (view != null) {

            if (dialog.progress == null) {

                // A new progress dialog is made only when none exists or the last one is hidden,
                // so redirects during a visible load do not stack dialogs.
                dialog.progress = ProgressDialog.show(
                        view.getContext(), "", "잠시만 기다려주세요.");

            } else if (dialog.progress.isShowing() == false) {

                dialog.progress = ProgressDialog.show(
                        view.getContext(), "", "잠시만 기다려주세요.");
            }
            super.onPageStarted(view, url, favicon);
        }
    }

    /**
     * Every link opens in this same web view rather than in another app; returning true marks the
     * load as handled here.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

           view.loadUrl(url);

           return true;
    }

    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {

        // A failed load hides the spinner too, since onPageFinished may not be the only callback
        // to follow.
        if(dialog.progress.isShowing() == true){
            dialog.progress.dismiss();
        }

        super.onReceivedError(view, errorCode, description, failingUrl);

    }
}
