/*
 * Opens the web payment page for one ChargeItem in a WebView. onInit checks the item, copies the
 * saved HTTP cookies into the WebView's CookieManager for the stored device host, and calls
 * loadScript. loadScript fetches a filter from the model, then builds the page URL from the stored
 * host, port and item id and loads it with device and locale headers. A missing host finishes the
 * screen, and a back press goes through a close dialog whose confirm finishes it.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.model.PurchaseWebModel;
import com.ixravex.melvora.activity.presenter.PurchaseWebPresenter;
import com.ixravex.melvora.activity.view.PurchaseWebView;
import com.ixravex.melvora.internal.http.ApiService;
import com.ixravex.melvora.model.charge.ChargeItem;
import com.ixravex.melvora.util.ApplicationUtil;
import com.ixravex.melvora.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class PurchaseWebPresenterImpl extends BasePresenterImpl<PurchaseWebView> implements PurchaseWebPresenter {

    PurchaseWebModel model;

    ApiService apiService;

    private ChargeItem item;

    @Override
    public void onInit() {
        // A null item or empty id ends the screen with a toast, since the id is the one item value
        // the page URL uses.
        if(item == null || TextUtils.isEmpty(item.getId())) {
            view.toast(R.string.incorrect_access);
            view.finish();
            return;
        }
        view.setToolbarTitle(R.string.purchase_web);
        Optional.ofNullable(prefUtil.getString("deviceHost"))
                .executeIfPresent(host -> {
                    // Each cookie from the persistent cookie store is set for the host as
                    // "name=value". This runs before loadScript, so the page request carries these
                    // cookies.
                    Stream.ofNullable(new SharedPrefsCookiePersistor(app).loadAll())
                            .forEach(cookie -> CookieManager.getInstance().setCookie(host, String.format("%s=%s", cookie.name(), cookie.value())));
                    loadScript();
                }).executeIfAbsent(view::finish);
    }

    @Override
    public void setExtra(ChargeItem item) {
        this.item = item;
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; only the dialog's confirm click does.
        view.showCloseDialog();
    }

    @Override
    public void onCloseDialogConfirmClick() {
        view.finish();
    }

    private void loadScript() {
        view.setLoadingVisibility(View.VISIBLE);
        // The page is loaded in doAfterTerminate, so it opens even when the filter call fails, and
        // that error is only logged. On success setFilter runs first, because the subscriber fires
        // before doAfterTerminate.
        addDisposable(model.filters()
                .doAfterTerminate(() -> {
                    view.setLoadingVisibility(View.GONE);
                    String url = String.format("http://%s:%s/wv/eximbay",
                            prefUtil.getString("deviceHost"),
                            prefUtil.getString("devicePort")
                    ) + "?id=" + item.getId();
                    // The header values come from apiService and ApplicationUtil on each load;
                    // XISAPP is always sent as "1".
                    Map<String, String> headers = new HashMap<>();
                    headers.put("XISAPP", String.valueOf(1));
                    headers.put("COUNTRY", apiService.getCountryCode());
                    headers.put("DEVICEID", ApplicationUtil.getUniqueDeviceId(app));
                    headers.put("LANG", apiService.getLanguageCode());
                    headers.put("TIMEZONE", apiService.getTimeZone());
                    headers.put("CARRIER", apiService.getCarrier());
                    headers.put("VERSION", String.valueOf(ApplicationUtil.getAppVersionCode(app)));
                    view.loadUrl(url, headers);
                })
                .subscribe(filter -> filter.ifPresent(view::setFilter), LogUtil::print));
    }
}
