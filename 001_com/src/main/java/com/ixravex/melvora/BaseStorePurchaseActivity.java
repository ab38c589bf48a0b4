package com.ixravex.melvora;

import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.RelativeLayout;

import com.ixravex.melvora.data.StorePurchase;
import com.ixravex.melvora.webkit.MelvoraWebView;

/**
 * A purchase's delivery page: the purchase's receipt address opens in a web view inside
 * webviewLayout. The subclass reads the purchase from the "item" extra and binds the layout.
 */
public class BaseStorePurchaseActivity extends BaseActivity {

    TelephonyManager telephonyManager;
    StorePurchase storePurchase;
    RelativeLayout webviewLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_purchase_delivery_layout2);
    }

    void afterViews() {
        setTitle(R.string.store_purchase_history);
        setBackButtonEnabled(true);
        if (storePurchase == null || storePurchase.getReceiptUrl() == null) {
            finish();
            return;
        }
        MelvoraWebView webView = new MelvoraWebView(this);
        webviewLayout.addView(webView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl(storePurchase.getReceiptUrl());
    }
}
