/*
 * Shows one store item in a detail view and offers an image-only "more detail" page in a WebView
 * on the same screen. initViews reads the "item" and "type" extras. Type 0 displays the passed
 * item directly, while types 1 and 2 fetch it by id through loadDetailData and ItemDetailCallback;
 * type 1 also puts the passed name in the header. Menu ids from the detail view drive the rest: 10
 * checks the item's minimum version and asks for confirmation, 11 starts a PurchaseTask, 4 opens
 * the WebView and 3 logs out.
 */
package com.ixravex.melvora;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.ixravex.melvora.webkit.MelvoraWebView;
import com.ixravex.melvora.model.StoreItem;
import com.ixravex.melvora.popup.ChoiceDialogBuilder;
import com.ixravex.melvora.util.SessionUtil;
import com.ixravex.melvora.util.ViewUtil;
import com.ixravex.melvora.view.ActivityStarter;
import com.ixravex.melvora.view.StoreExceptionView;
import com.ixravex.melvora.view.StoreItemDetailView;
import com.ixravex.melvora.internal.webkit.MelvoraChromeClient;
import com.ixravex.melvora.internal.webkit.MelvoraWebViewClient;

public class StoreItemDetailActivity extends Activity implements ActivityStarter {

    ProgressBar progressBar;
    StoreExceptionView exceptionView;
    StoreItemDetailView detailView;
    TextView headerText;
    /**
     * initViews assigns this field only for type 0. The version check, purchase and more-detail
     * paths all read it.
     */
    StoreItem item;
    private MelvoraWebView moreDetailWebView;
    /**
     * Keeps the WebView page from being rebuilt and reloaded each time the user reopens more
     * detail after pressing back.
     */
    private boolean moreDetailLoaded = false;

    /**
     * Refreshes the current item through SessionUtil with ItemRefreshCallback; item must already
     * be set.
     */
    final void requestItemDetail() {
        SessionUtil.refreshItemDetail(getApplicationContext(), item, new ItemRefreshCallback(this));
    }

    /**
     * Swaps the detail view for the WebView; onBackPressed swaps them back.
     */
    private void showMoreDetail() {
        detailView.setVisibility(View.GONE);
        moreDetailWebView.setVisibility(View.VISIBLE);
        if (!moreDetailLoaded) {
            StringBuilder builder = new StringBuilder();
            // The image is scaled to 100% of the page width. The URL is HTML-encoded because it
            // sits inside a single-quoted src attribute, and a null URL yields an empty src.
            builder.append("<html><head><style type='text/css'>img{width:100%;}</style></head><body><img src='");
            String detailImageUrl = item.getDetailImageUrl();
            builder.append(detailImageUrl == null ? "" : TextUtils.htmlEncode(detailImageUrl));
            builder.append("'/></body></html>");
            // Loads the built markup with empty base and history URLs, as UTF-8 HTML.
            moreDetailWebView.loadDataWithBaseURL("", builder.toString(), "text/html", "utf-8", "");
            moreDetailLoaded = true;
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public void initViews() {
        headerText = (TextView) findViewById(R.id.header);
        progressBar = (ProgressBar) findViewById(R.id.pbar);
        exceptionView = (StoreExceptionView) findViewById(R.id.exception);
        detailView = (StoreItemDetailView) findViewById(R.id.detail);
        detailView.setOnMenuListener(this);
        moreDetailWebView = (MelvoraWebView) findViewById(R.id.more_detail);
        moreDetailWebView.setBackgroundColor(Color.WHITE);
        moreDetailWebView.setWebViewClient(new MelvoraWebViewClient(this));
        MelvoraChromeClient client = new MelvoraChromeClient(this);
        client.setProgressBar(progressBar);
        moreDetailWebView.setWebChromeClient(client);
        WebSettings settings = moreDetailWebView.getSettings();
        // Overview mode together with a wide viewport lays the page out at viewport width and
        // starts it zoomed out to fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);

        Intent intent = getIntent();
        if (intent != null) {
            StoreItem item = (StoreItem) intent.getSerializableExtra("item");
            // A missing type extra gives -1, which matches no case, so only the views are set up.
            switch (intent.getIntExtra("type", -1)) {
                case 0:
                    this.item = item;
                    headerText.setText(item.getName());
                    detailView.setItem(item);
                    break;
                case 1:
                    headerText.setText(item.getName());
                    loadDetailData(item.getId());
                    break;
                case 2:
                    loadDetailData(item.getId());
                    break;
            }
        }
    }

    @Override
    public void onMenuSelected(int menuId) {
        switch (menuId) {
            case 10:
                try {
                    PackageManager manager = getPackageManager();
                    PackageInfo info = manager.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
                    // For example, versionCode 20 against a minimum of 25 shows the update dialog
                    // and returns, so the purchase question is not asked. A versionCode of 25 or
                    // higher goes straight to the purchase question. Any exception here is caught
                    // and no dialog is shown.
                    if (info.versionCode < item.getMinVersionCode()) {
                        new ChoiceDialogBuilder(this)
                                .setHeader(headerText.getText())
                                .setHeaderColor(getResources().getColor(R.color.main_color))
                                .setAccentColor(getResources().getColor(R.color.main_color))
                                .setBody(R.string.melvora_store_purchase_version)
                                .setNegativeButton(getResources().getString(R.string.cancel), null)
                                .setPositiveButton(getResources().getString(R.string.confirm), new UpdateRequiredListener(this)).show();
                        return;
                    }
                    new ChoiceDialogBuilder(this)
                            .setHeader(headerText.getText())
                            .setHeaderColor(getResources().getColor(R.color.main_color))
                            .setAccentColor(getResources().getColor(R.color.main_color))
                            .setBody(R.string.melvora_store_purchase_question)
                            .setNegativeButton(getResources().getString(R.string.cancel), null)
                            .setPositiveButton(getResources().getString(R.string.confirm), new PurchaseConfirmListener(this)).show();
                } catch (Exception e) {
                }
                break;
            case 11:
                // Product code, price and currency all come from the current item.
                new PurchaseTask(this, item.getProductCode(), item.getPurchasePrice(), item.getPurchaseCurrency()).execute();
                break;
            case 4:
                showMoreDetail();
                break;
            case 3:
                SessionUtil.logout(this);
                break;
        }
    }

    public void loadDetailData(String id) {
        progressBar.setVisibility(View.VISIBLE);
        SessionUtil.loadItemDetail(getApplicationContext(), id, new ItemDetailCallback(this));
    }

    @Override
    public void onBackPressed() {
        // Back from the WebView returns to the detail view instead of leaving the screen.
        if (moreDetailWebView.getVisibility() == View.VISIBLE) {
            moreDetailWebView.setVisibility(View.GONE);
            detailView.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.store_detail_layout);
        initViews();
    }

    @Override
    public void onDestroy() {
        if (detailView != null) {
            // Each view is checked before use; destroy frees the WebView's resources before the
            // window tree is released.
            detailView.reset();
        }
        if (moreDetailWebView != null) {
            moreDetailWebView.destroy();
        }
        ViewUtil.releaseViews(getWindow().getDecorView());
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}
