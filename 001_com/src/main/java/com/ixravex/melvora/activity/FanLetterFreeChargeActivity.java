/*
 * Shows a list of free-charge apps and can load a web page in a WebView created on first use.
 * initViews attaches the presenter, configures the RecyclerView and adapter, forwards scroll
 * positions and item clicks to the presenter, and then asks it to load apps. The presenter
 * responds through setLoadingVisibility and showWebPage. onDestroy detaches the presenter and
 * tears down the WebView.
 */
package com.ixravex.melvora.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.FanLetterFreeAdapter;
import com.ixravex.melvora.activity.adapter.ItemClickListener;
import com.ixravex.melvora.activity.presenter.FanLetterFreePresenter;
import com.ixravex.melvora.activity.view.FanLetterFreeChargeView;
import com.ixravex.melvora.internal.rv.DividerItemDecoration;
import com.ixravex.melvora.internal.webkit.MelvoraChromeClient;
import com.ixravex.melvora.internal.webkit.PubnativeJSInterface;
import com.ixravex.melvora.internal.webkit.PubnativeWebViewClient;
import com.ixravex.melvora.model.fanletter.FanLetterFreeApp;
import com.ixravex.melvora.util.DisplayUtil;
import com.ixravex.melvora.view.MelvoraWebView;
import com.ixravex.melvora.view.ProgressView;

public class FanLetterFreeChargeActivity extends BaseActivity implements FanLetterFreeChargeView{

    /**
     * initViews uses these without null checks, so all four must be set before it runs.
     */
    FanLetterFreePresenter presenter;
    FanLetterFreeAdapter adapter;
    RecyclerView recyclerView;
    ProgressView loadingBar;

    private PubnativeWebViewClient webViewClient;
    private MelvoraChromeClient chromeClient;
    private PubnativeJSInterface jsInterface;
    private WebView webView;


    void initViews() {
        // Attaches first so callbacks triggered by loadApps at the end already have a view to
        // reach.
        presenter.attachView(this);
        presenter.setAdapter(adapter, adapter);
        setToolbarTitle((CharSequence) getString(R.string.fanletter_free_charge));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Divider is 1 thick in the division line color, inset 16 dp at each end, converted to
        // pixels for the current screen density.
        DividerItemDecoration divider = new DividerItemDecoration(1, getResources().getColor(R.color.line_color_division));
        divider.setStartPadding(DisplayUtil.dpToPx(getResources(), 16.0F));
        divider.setEndPadding(DisplayUtil.dpToPx(getResources(), 16.0F));

        recyclerView.addItemDecoration(divider);

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires on every scroll step, not once per new item; findLastVisibleItemPosition
                // returns -1 (RecyclerView.NO_POSITION) when no item is visible.
                presenter.onLastVisibleItem(layoutManager.findLastVisibleItemPosition());
            }
        });
        adapter.setOnItemClickListener(new ItemClickListener<FanLetterFreeApp>() {
            @Override
            public void onItemClick(FanLetterFreeApp item) {
                presenter.onAppClick(item);
            }
        });
        presenter.loadApps();
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        // Skips view updates once the activity is finishing, so late presenter callbacks do not
        // touch a closing screen.
        if (!isFinishing()) {
            loadingBar.setVisibility(visibility);
        }
    }

    @Override
    public void showWebPage(String offerwallUrl) {
        if (!isFinishing()){
            // Each helper is built on the first call and reused; later calls only load a new URL
            // into the same WebView.
            if(webViewClient==null){
                webViewClient=new PubnativeWebViewClient(this);
            }
            if(chromeClient==null){
                chromeClient=new MelvoraChromeClient(this);
                // The chrome client shares loadingBar, so page-load progress and list loading use
                // the same indicator.
                chromeClient.setProgressBar(loadingBar);
            }
            if(jsInterface==null){
                jsInterface= new PubnativeJSInterface(this);
            }
            if(webView==null){
                webView = new MelvoraWebView(getApplicationContext());
                webView.setWebViewClient(webViewClient);
                webView.setWebChromeClient(chromeClient);
                // Page JavaScript can reach jsInterface under the name "android"; onDestroy
                // removes that same name.
                webView.addJavascriptInterface(jsInterface, "android");
                WebSettings webSettings = webView.getSettings();
                webSettings.setDefaultTextEncodingName("UTF-8");
                webSettings.setBuiltInZoomControls(false);
                webSettings.setSupportZoom(false);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

                // Swallow long clicks so no text selection or context menu appears
                webView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
            }
            webView.loadUrl(offerwallUrl);
        }
    }

    @Override
    public void onDestroy() {
        // Detaches first so presenter callbacks stop before the WebView is destroyed.
        presenter.detachView();
        if (webView != null) {
            webView.stopLoading();
            webView.removeJavascriptInterface("android");
            webView.destroy();
            // Cleared so a later showWebPage would build a fresh WebView instead of using a
            // destroyed one.
            webView = null;
        }
        super.onDestroy();
    }
}
