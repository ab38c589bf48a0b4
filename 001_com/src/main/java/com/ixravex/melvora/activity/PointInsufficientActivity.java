/*
 * Shows a popup-style screen offered when points run short. A presenter fetches the data and then
 * calls back either setData, which builds rows of charge and free offers, or setFail, which offers
 * a way to the charge screen. init hands the title and description to the presenter, then
 * configures the embedded WebView. It gets a chrome client that drives the loading view, a web
 * view client, and a JavaScript bridge, and only after that does onInit start work. Rows are made
 * from generated item views and divided by thin bars from bar(). onDestroy releases the presenter
 * and destroys the WebView.
 */
package com.ixravex.melvora.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.item.ChargeFreeItemView;
import com.ixravex.melvora.activity.adapter.item.ChargeFreeItemView_;
import com.ixravex.melvora.activity.adapter.item.ChargeItemView;
import com.ixravex.melvora.activity.adapter.item.ChargeItemView_;
import com.ixravex.melvora.activity.presenter.PointInsufficientPresenter;
import com.ixravex.melvora.activity.view.PointInsufficientView;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.internal.webkit.MelvoraChromeClient;
import com.ixravex.melvora.internal.webkit.PubnativeJSInterface;
import com.ixravex.melvora.internal.webkit.PubnativeWebViewClient;
import com.ixravex.melvora.model.response.InsufficientPointResponse;
import com.ixravex.melvora.util.DisplayUtil;

public class PointInsufficientActivity extends BaseActivity implements PointInsufficientView {

    PointInsufficientPresenter presenter;

    ApiService apiService;

    View container;

    TextView titleText;

    TextView desText;

    LinearLayout chargeLayout;

    LinearLayout offerwallLayout;

    TextView positiveButton;

    TextView negativeButton;

    WebView webView;

    View failImage;

    View loading;

    String title;

    String des;

    void init() {
        presenter.setView(this);

        presenter.setExtra(title, des);

        // The chrome client gets the same loading view the presenter toggles, so page progress and
        // data loading share one indicator.
        MelvoraChromeClient melvoraChromeClient = new MelvoraChromeClient(this);
        melvoraChromeClient.setProgressBar(loading);
        webView.setWebChromeClient(melvoraChromeClient);
        webView.setWebViewClient(new PubnativeWebViewClient(this));
        // The bridge is registered under the name android, so page scripts reach it as
        // window.android.
        webView.addJavascriptInterface(new PubnativeJSInterface(this), "android");

        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // JavaScript must be enabled for the registered bridge to be callable from loaded pages.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // onInit runs last, so the WebView is fully configured before the presenter can ask it to
        // load a URL.
        presenter.onInit();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        // The WebView is destroyed explicitly after the presenter is released and before the base
        // teardown.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void setTitleText(CharSequence text) {
        titleText.setText(text);
    }

    @Override
    public void setDesText(CharSequence text) {
        desText.setText(text);
    }

    @Override
    public void setData(InsufficientPointResponse data) {
        container.setVisibility(View.VISIBLE);

        // Stream.ofNullable gives an empty stream for a null list, so a missing charge section
        // adds nothing. Each charge row is followed by a divider, so two items give row, bar, row,
        // bar.
        Stream.ofNullable(data.getCharge())
                .map(chargeItem -> {
                    ChargeItemView view = ChargeItemView_.build(app);
                    view.bind(chargeItem);
                    view.setOnClickListener(v -> presenter.onChargeItemClick(chargeItem));
                    return view;
                })
                .forEach(itemView -> {
                    chargeLayout.addView(itemView);
                    chargeLayout.addView(bar());
                });

        // Here the divider goes before each row once the layout has children, so three offers give
        // row, bar, row, bar, row with no trailing bar.
        Stream.ofNullable(data.getOfferwall())
                .map(chargeFreeItem -> {
                    ChargeFreeItemView view = ChargeFreeItemView_.build(app);
                    view.bind(chargeFreeItem);
                    view.setOnClickListener(v -> presenter.onChargeFreeItemClick(chargeFreeItem));
                    return view;
                })
                .forEach(view -> {
                    if (offerwallLayout.getChildCount() > 0) {
                        offerwallLayout.addView(bar());
                    }
                    offerwallLayout.addView(view);
                });

        // On success only the positive button appears, and it just closes the screen.
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(R.string.close);
        positiveButton.setOnClickListener(view -> finish());
    }

    @Override
    public void setFail() {
        failImage.setVisibility(View.VISIBLE);

        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(R.string.shop_insufficient_point_popup_confirm);
        // On failure the positive button opens the charge screen and then finishes this one, while
        // the negative button only finishes.
        positiveButton.setOnClickListener(view -> {
            startActivity(ChargeActivity_.intent(app).get());
            finish();
        });

        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(R.string.shop_insufficient_point_popup_cancel);
        negativeButton.setOnClickListener(view -> finish());
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    private View bar() {
        // The divider is a full-width view 1 pixel high with 16dp side margins. A new instance is
        // made on each call because a view can have only one parent.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lp.leftMargin = DisplayUtil.dpToPx(app.getResources(), 16.0F);
        lp.rightMargin = DisplayUtil.dpToPx(app.getResources(), 16.0F);

        View bar = new View(app);
        bar.setLayoutParams(lp);
        bar.setBackgroundColor(ContextCompat.getColor(app, R.color.line_color_division));

        return bar;
    }

}
