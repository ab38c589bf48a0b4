/*
 * Free-charge screen that combines a presenter-driven item list with a WebView whose pages the
 * presenter picks through loadUrl. init gives this view and the adapter to the presenter, routes
 * item clicks to it, and sets up the list and the WebView. Only then does it call
 * presenter.onInit, so the presenter never drives unconfigured views. The WebView runs JavaScript,
 * exposes a bridge object to pages, and lets its chrome client drive the loading view as a
 * progress indicator.
 */
package com.ixravex.melvora.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.ChargeFreeItemAdapter;
import com.ixravex.melvora.activity.presenter.ChargeFreeItemPresenter;
import com.ixravex.melvora.activity.view.ChargeFreeItemView;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;
import com.ixravex.melvora.internal.webkit.MelvoraChromeClient;
import com.ixravex.melvora.internal.webkit.PubnativeJSInterface;
import com.ixravex.melvora.internal.webkit.PubnativeWebViewClient;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_charge_free_item)
public class ChargeFreeItemActivity extends BaseActivity implements ChargeFreeItemView {
    @Bean
    ChargeFreeItemPresenter presenter;
    @Bean
    ChargeFreeItemAdapter adapter;

    @ViewById
    RecyclerView itemList;
    @ViewById
    View loading;
    @ViewById
    WebView webView;

    @AfterViews
    void init() {
        presenter.setView(this);
        // The same adapter fills both adapter roles the presenter asks for.
        presenter.setAdapter(adapter, adapter);

        adapter.setOnItemClickListener(presenter::onItemClick);

        itemList.setLayoutManager(new NpaLinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        itemList.setAdapter(adapter);

        MelvoraChromeClient chromeClient = new MelvoraChromeClient(this);
        chromeClient.setProgressBar(loading);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new PubnativeWebViewClient(this));
        // Pages reach the bridge as window.android. It is added before any URL loads, because
        // loadUrl only comes from the presenter after onInit.
        webView.addJavascriptInterface(new PubnativeJSInterface(this), "android");
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBuiltInZoomControls(false); // 줌 인/아웃 사용 여부
        settings.setSupportZoom(false);  // 줌 사용 여부
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Together with the next line, the page is laid out at its declared viewport width and
        // then zoomed out so its whole width fits the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        // Lets scripts call window.open without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        presenter.onInit();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        // The WebView is destroyed before super.onDestroy, so it is gone before the base class
        // recycles the view tree.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

}
