/*
 * Purchase screen that loads a store payment page in a WebView created at runtime. onCreate sets
 * the layout, title and back button, then copies cookies from the persistent HTTP cookie store
 * into the WebView cookie manager. loadPurchasePage, run once the container view is bound,
 * attaches the WebView, its clients and the JavaScript bridge, then builds the page URL from item
 * name, quantity, option, language, country, a timestamp and a hash, and loads it with extra
 * request headers. Back presses ask for confirmation unless allowExit is true.
 */
package com.ixravex.melvora;

import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.loopj.android.http.PersistentCookieStore;
import com.melvora.internal.CryptoUtil;
import com.ixravex.melvora.data.StoreItem;
import com.ixravex.melvora.popup.PopupDialog;
import com.ixravex.melvora.util.AppInstallChecker;
import com.ixravex.melvora.util.AppPreferences;
import com.ixravex.melvora.util.DeviceInfo;
import com.ixravex.melvora.util.UrlHashUtil;
import com.ixravex.melvora.webkit.MelvoraWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import cz.msebera.android.httpclient.cookie.Cookie;

/**
 * 아이템 구매 화면.
 */
public class StorePurchaseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Container that receives the WebView; loadPurchasePage adds it at index 0, so it is drawn
     * beneath any later children.
     */
    RelativeLayout webContainer;
    /**
     * Supplied by the subclass before onCreate; read for the SIM country and the network operator
     * name.
     */
    TelephonyManager telephonyManager;
    WebView webView;
    StoreItem item;
    /**
     * quantity defaults to 0 when the extra is absent; a null option is appended to the URL as the
     * text "null".
     */
    int quantity;
    String option;

    /**
     * While false, back presses show the confirm dialog instead of leaving.
     */
    boolean allowExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.store_purchase_layout);
        setTitle(R.string.store_item_purchase);
        setBackButtonEnabled(true);
        setBackClickListener(this);

        // CookieSyncManager must exist before getInstance is used in onResume and onPause;
        // creating it here covers both.
        CookieSyncManager.createInstance(this);
        List<Cookie> cookies = new PersistentCookieStore(getApplicationContext()).getCookies();
        // Only name=value goes across, so domain, path and expiry of each stored cookie are
        // dropped; an empty store copies nothing.
        for (Cookie c : cookies) {
            CookieManager.getInstance().setCookie("store.example", String.format("%s=%s", c.getName(), c.getValue()));
        }
    }

    @Override
    public void onBackPressed() {
        if (allowExit) {
            super.onBackPressed();
        } else {
            PopupDialog d = new PopupDialog(this);
            // The positive button runs BackConfirmClickListener; the negative button gets no
            // listener.
            d.title(R.string.app_name).message(R.string.store_back_pressed).positiveButton(getString(android.R.string.ok), new BackConfirmClickListener(this)).negativeButton(getString(android.R.string.cancel), null).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cookie syncing stops while the screen is paused and restarts in onResume.
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    public void onResume() {
        super.onResume();
        CookieSyncManager.getInstance().startSync();
    }

    String purchaseData;

    void loadPurchasePage() {
        // 1. WebView 를 붙여라
        webView = new MelvoraWebView(this);
        webContainer.addView(webView, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PurchaseWebViewClient client = new PurchaseWebViewClient(this, this);
        webView.setWebViewClient(client);
        PurchaseWebChromeClient chromeClient = new PurchaseWebChromeClient(this, this);
        // findViewById returns null when the layout has no R.id.pbar.
        chromeClient.setProgressBar(findViewById(R.id.pbar));
        webView.setWebChromeClient(chromeClient);
        // 2. js 인터페이스를 붙여라
        webView.addJavascriptInterface(new StorePurchaseActivity$PurchaseBridge(this), "android");
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wide viewport with overview mode fits the page to the screen width; zoom is switched off
        // above.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setOnLongClickListener(new PurchaseLongClickListener(this));
        // 3. 결제페이지
        // 3-1. 국가
        String locale = DeviceInfo.getLanguage(getApplicationContext());
        // The country falls back in order: the storeTestCountry preference, then the SIM country
        // ISO, then the device country.
        String country = AppPreferences.getString(getApplicationContext(), "storeTestCountry");

        if(TextUtils.isEmpty(country)) {
            country = telephonyManager.getSimCountryIso();
        }
        if(TextUtils.isEmpty(country)){
            //Sim 카드가 없을경우  로케일 언어로 국가 체크
            country = DeviceInfo.getCountry(getApplicationContext());
        }
        // 3-2. 타임스탬프
        String ts = String.valueOf(System.currentTimeMillis());
        // ts is in milliseconds, so s changes on every load; both values go into the URL together.
        String s = UrlHashUtil.hash("SALT_PLACEHOLDER" + ts);
        try {
            String kp = getString(R.string.asset_filename_keypass);
            // Each decrypted piece with key kp is followed by one value; any decrypt or other
            // exception goes to the catch below and nothing is loaded.
            StringBuilder url = new StringBuilder(CryptoUtil.decrypt(kp, "AEBF5D1CCCBE7236B0B531D8A2B2A9BD6CFED5CFE41392101C622D0D3EC5525D8C7DCDF2965E4CF28A0EA1C815E3D943"));
            url.append(CryptoUtil.decrypt(kp, "88A2B6972E686EC7BF49035155FF2706")).append(item.getName())
                    .append(CryptoUtil.decrypt(kp, "E4B9BC8E5F93E43A00F23438394CC1E6")).append(quantity)
                    .append(CryptoUtil.decrypt(kp, "F521EA69BEF638200D6231C846E68B58")).append(option)
                    .append(CryptoUtil.decrypt(kp, "15D1E09D1AD656FF00E607EF03C086E2")).append(locale.startsWith("zh") ? getString(R.string.language) : locale)
                    .append(CryptoUtil.decrypt(kp, "CB4C16269E852A4D32DE30B4234A606E")).append(country)
                    .append(CryptoUtil.decrypt(kp, "385C04BA0F92C85DB09F31322D56C352")).append(ts)
                    .append(CryptoUtil.decrypt(kp, "FCD3A2CC54947D6F4718FB6DC733A363")).append(s)
                    .append(CryptoUtil.decrypt(kp, "6CF81222035952FBEBC806800BFB40E7")).append(1);

            Map<String, String> addParam = new HashMap<String, String>();
            addParam.put(CryptoUtil.decrypt(kp,"DAEC1BA58E592AC91A89EB75AB673C00"),String.valueOf(AppInstallChecker.check(getApplicationContext())));
            addParam.put(CryptoUtil.decrypt(kp,"50A63817D54186EB77F24CA07A1E6F04"),"1");
            // getRawOffset is in milliseconds and ignores daylight saving; integer division
            // truncates toward zero, so +5:30 gives 19800000 / 3600000 = 5 and -3:30 gives -3.
            addParam.put(CryptoUtil.decrypt(kp,"5C9CD21698A8E5144A401C618DD5A809"),String.valueOf(TimeZone.getDefault().getRawOffset()/3600000));
            // Empty when no network operator is known.
            addParam.put(CryptoUtil.decrypt(kp,"918815B6D2DBC273A7FDCC04710C5711"),telephonyManager.getNetworkOperatorName());
            addParam.put(CryptoUtil.decrypt(kp,"F331FE0680449C7CBC3F2AE43FD90935"),country);

            // The map is sent as extra HTTP headers on this request only.
            webView.loadUrl(url.toString(),addParam);
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void onClick(View v) {
        // The title-bar back button goes through onBackPressed, so it gets the same confirmation.
        onBackPressed();
    }
}
