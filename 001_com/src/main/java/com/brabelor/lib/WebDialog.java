/*
 * Hosts a JavaScript-enabled WebView in an untitled activity, loads a partner popup page built
 * from intent extras, and turns page alerts into in-app commands. The WebChromeClient set in
 * onCreate catches alert() calls. On the https partner host, messages accepted by
 * utils.isAppCommand are acted on through utils.mParams: they can start FreePangPang with an ad
 * number, or they can close this activity. Every other alert becomes a native dialog.
 * myWebViewClient gets this activity and reads and replaces its package-visible progress, relative
 * and mWebView fields. BrabelorSession's popup flag is true from onCreate until onDestroy.
 */
package com.brabelor.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.brabelor.http.util.RedLog;

public class WebDialog extends Activity implements View.OnClickListener{

    Context ctx;
    WebView mWebView;
    /**
     * Built with this activity, the package manager and the web view; the alert handler reads its
     * mParams map right after isAppCommand returns true.
     */
    utils utils;
    /**
     * Stays null until myWebViewClient.onPageStarted shows a progress dialog; page finish, page
     * error and onDestroy dismiss it.
     */
    ProgressDialog progress = null;
    RelativeLayout relative = null;
    
    @Override
    public void onClick(View arg0) {
        RedLog.d("onClick: =====>>>>>");
    }
    
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        
        
        // The layout is set as content while still empty; myWebViewClient.onPageFinished adds the
        // web view with a fixed size once the first page has loaded.
        relative = new RelativeLayout(this);
        mWebView = new WebView(this);
     
        setContentView(relative);
        BrabelorSession.setPopup(true);
        utils = new utils(this, getPackageManager(), mWebView);
        
        mWebView.getSettings().setJavaScriptEnabled(true);
        ctx = this;
      
        mWebView.setWebChromeClient( new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                
                // Both tests must pass: a command-shaped message from an http page, or from any
                // other host, falls through to the plain dialog below.
                if ( isSecurePage( url ) && utils.isAppCommand( message ) ) {
                    RedLog.i("AppCommand: "+message); 
                    
                    
                    // "popup" starts FreePangPang with ad_no and finishes this activity, and
                    // "close" only finishes it; a null or unknown action does nothing, but the
                    // alert is still confirmed.
                    String action = (String) utils.mParams.get("action");
                    RedLog.i("action: "+action);
                    if( action != null ) {
                        if( action.equals("popup") ) {
                            String adNo = (String) utils.mParams.get("ad_no");
                            
                            Intent intent = new Intent(ctx, FreePangPang.class );
                            intent.putExtra("com.brabelor.ad_no", adNo);
                            
                            ctx.startActivity(intent);
                           
                            finish();
                        }else if( action.equals("close") ) {
                            finish();
                        }
                    }
                  
                    
                    // The page's script stays blocked inside alert() until its JsResult is
                    // answered.
                    result.confirm();
                }else{
                    // The dialog cannot be cancelled, so OK is the only path that confirms the
                    // result and resumes the script.
                    new AlertDialog.Builder(view.getContext())
                    .setTitle("알림")
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, 
                         new AlertDialog.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                    .setCancelable(false)
                    .create()
                    .show();
                 
                }
               
                // Returning true tells the WebView that this client handled the alert, so no
                // default dialog is shown.
                return true;
            }
            
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                
                // OK maps to confirm and Cancel to cancel, so the page's confirm() returns true or
                // false accordingly.
                new AlertDialog.Builder(view.getContext())
                .setTitle("알림")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, 
                     new AlertDialog.OnClickListener()
                    {
                        public void onClick (DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                .setNegativeButton(android.R.string.cancel, 
                     new AlertDialog.OnClickListener()
                        {
                            public void onClick (DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        })
                .setCancelable(false)
                .create()
                .show();
                
                return true;
            }
        });

        
        mWebView.setWebViewClient(new myWebViewClient(WebDialog.this));
        mWebView.requestFocus(View.FOCUS_DOWN);
        
        // Extras are joined into the query as they are; a missing extra becomes the text "null"
        // through string concatenation.
        String url = "https://partner.rewardpopup.example/partner/popup.php?partner_id="+ getIntent().getStringExtra("com.brabelor.partner_id") + "&device_id="+ getIntent().getStringExtra("com.brabelor.device_id") + "&cust_id="+getIntent().getStringExtra("com.brabelor.cust_id") + 
        "&market=" + getIntent().getStringExtra("com.brabelor.market") + "&sdk_ver=2.4";
     
        
        mWebView.loadUrl(url);
        
        
    }
    
    /**
     * Example: an https URL on the partner host passes in any letter case, while an http URL or
     * any other host returns false.
     */
    private static boolean isSecurePage(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        Uri uri = Uri.parse(pageUrl);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return scheme != null && scheme.equalsIgnoreCase("https")
                && host != null && host.equalsIgnoreCase("partner.rewardpopup.example");
    }

    @Override
    protected void onDestroy() {
        
        // Clearing the flag first keeps it from staying set even though the teardown below touches
        // views.
        BrabelorSession.setPopup(false);
        
        // Dismissing the progress dialog keeps it from outliving the activity that owns its
        // window.
        if(progress!= null){
            progress.dismiss();
            progress = null;
        }
        
        relative.removeView(mWebView);
        
        if( relative  != null ) relative = null;
        
        // The web view is detached from the layout first and only then destroyed.
        if( mWebView  != null ) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        
        super.onDestroy();
       
    }

}
