/*
 * Shows a payment page for a ChargeItem in a WebView and hands lifecycle and button events to
 * PurchaseWebPresenter, which drives the screen back through the PurchaseWebView methods: loading
 * indicator, URL loading, close dialog and script filter. init must run first, because it binds
 * the presenter to this activity and the item, then installs a chrome client, a page client and a
 * JavaScript bridge named "android" before calling presenter.onInit. After each page finishes, the
 * page client makes window.close, self.close and closePop call the bridge's close. It also runs
 * every filter script whose key occurs in the URL. Non-web URLs are handed to other apps as
 * ACTION_VIEW intents.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.PurchaseWebPresenter;
import com.ixravex.melvora.activity.view.PurchaseWebView;
import com.ixravex.melvora.internal.dialog.MelvoraDialog;
import com.ixravex.melvora.internal.webkit.MelvoraChromeClient;
import com.ixravex.melvora.internal.webkit.MelvoraWebViewClient;
import com.ixravex.melvora.model.charge.ChargeItem;
import com.ixravex.melvora.util.LogUtil;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class PurchaseWebActivity extends BaseActivity implements PurchaseWebView {

  public static final String ERROR_IMG = "images/webview_error.png";
  /**
   * None of these views or the presenter is assigned in this class, yet init and the view methods
   * dereference them, so they must be set before init runs.
   */
  ChargeItem item;
  View loading;
  WebView webView;
  View progress;
  PurchaseWebPresenter presenter;

  /**
   * Maps a URL substring to the JavaScript to run when a finished page's URL contains it. It stays
   * null until setFilter is called, and while null no filter script runs.
   */
  private HashMap<String, String> jsFilter;

  void init() {
    presenter.setView(this);
    presenter.setExtra(item);
    // The instance must be created here, because onResume and onPause call getInstance, which
    // throws if createInstance was never called.
    CookieSyncManager.createInstance(this);

    PurchaseWebChromeClient webChromeClient = new PurchaseWebChromeClient(this);
    webChromeClient.setProgressBar(progress);

    webView.setWebChromeClient(webChromeClient);
    webView.setWebViewClient(new PurchaseWebViewClient(this));
    webView.addJavascriptInterface(new PurchaseJsInterface(this), "android"); // method must be annotated "@JavascriptInterface"
    // Consuming every long press keeps the WebView from starting text selection or showing its
    // context menu.
    webView.setOnLongClickListener(v -> true);

    WebSettings settings = webView.getSettings();
    settings.setDefaultTextEncodingName("UTF-8");
    settings.setBuiltInZoomControls(false);
    settings.setSupportZoom(false);
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);

    settings.setJavaScriptEnabled(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);

    // This is called last so the presenter's first calls, such as loadUrl, reach a fully
    // configured WebView.
    presenter.onInit();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Cookie syncing runs only while the screen is in the foreground and is stopped again in
    // onPause.
    CookieSyncManager.getInstance().startSync();
  }

  @Override
  public void onPause() {
    super.onPause();
    CookieSyncManager.getInstance().stopSync();
  }

  @Override
  public void onDestroy() {
    // The presenter is released before the activity tears down, while its view is still valid.
    presenter.onDestroy();
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // super is not called, so Back never closes the screen directly; the presenter decides, for
    // example by calling showCloseDialog.
    presenter.onBackPressed();
  }

  @Override
  public void setFilter(HashMap<String, String> filter) {
    jsFilter = filter;
  }

  @Override
  public void setLoadingVisibility(int visibility) {
    loading.setVisibility(visibility);
  }

  @Override
  public void loadUrl(String url, Map<String, String> extraHeaders) {
    webView.loadUrl(url, extraHeaders);
  }

  @Override
  public void showCloseDialog() {
    // Confirm forwards to the presenter, while Cancel has no listener and only dismisses the
    // dialog.
    new MelvoraDialog(this)
        .setMessage(R.string.purchase_web_cancel)
        .setPositiveButton(R.string.confirm, (dialog, which) -> presenter.onCloseDialogConfirmClick())
        .setNegativeButton(R.string.cancel, null)
        .show();
  }

  /**
   * Exposed to page scripts as window.android. It holds the activity only weakly, so a page that
   * outlives the activity does not keep it alive, and every call must cope with a null activity.
   */
  private static class PurchaseJsInterface {

    private WeakReference<PurchaseWebActivity> activityWeakReference;

    PurchaseJsInterface(PurchaseWebActivity activity) {
      activityWeakReference = new WeakReference<>(activity);
    }

    protected PurchaseWebActivity getActivity() {
      return activityWeakReference.get();
    }

    @JavascriptInterface
    public void ukeke(String v) {
      LogUtil.e(this, "ukeke : " + v);
    }

    @JavascriptInterface
    public void close() {
      // Bridge methods run on a WebView background thread, so finish is posted to the UI thread.
      // Nothing happens if the activity is gone or already finishing.
      Optional.ofNullable(getActivity()).select(PurchaseWebActivity.class).filterNot(Activity::isFinishing).ifPresent(activity -> activity.runOnUiThread(activity::finish));
    }
  }

  private static class PurchaseWebChromeClient extends MelvoraChromeClient {

    PurchaseWebChromeClient(Activity activity) {
      super(activity);
    }

    @Override
    public void onCloseWindow(WebView window) {
      super.onCloseWindow(window);
      // Scripts may open windows (see init), and a window.close from the page lands here; the
      // activity is finished on the UI thread unless it is already finishing.
      Optional.ofNullable(getActivity()).filterNot(Activity::isFinishing).ifPresent(activity -> activity.runOnUiThread(activity::finish));
    }
  }

  private static class PurchaseWebViewClient extends MelvoraWebViewClient {

    /**
     * The buffer is reused for every page and cleared with setLength(0) before each build, so
     * scripts never pile up across loads.
     */
    private StringBuffer scriptBuffer = new StringBuffer();

    PurchaseWebViewClient(Activity activity) {
      super(activity);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      PurchaseWebActivity activity = (PurchaseWebActivity) getActivity();
      if(activity != null && !activity.isFinishing()){
        // evaluateJavascript needs API 19, so on older devices the close functions are not
        // replaced at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          scriptBuffer.setLength(0);
          scriptBuffer.append("window.close = function() { window.android.close(); };");
          scriptBuffer.append("self.close = function() { window.android.close(); };");
          scriptBuffer.append("closePop = function() { window.android.close(); };");
          activity.webView.evaluateJavascript(scriptBuffer.toString(), s -> {});
        }
        // Each key is tested against the URL. For example, with key "result" and URL
        // ".../pay/result?id=1" the key matches, its script is looked up and run, while unmatched
        // keys are skipped. Below API 19 the script is run as a javascript: URL instead.
        Optional.ofNullable(activity.jsFilter)
            .map(HashMap::keySet)
            .ifPresent(keys -> Stream.ofNullable(keys).filter(url::contains).map(activity.jsFilter::get).forEach(jsCode -> {
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                activity.webView.evaluateJavascript(jsCode, s -> {});
              } else {
                activity.webView.loadUrl("javascript:" + jsCode);
              }
            }));
      }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      PurchaseWebActivity activity = (PurchaseWebActivity) getActivity();
      if(activity != null && !activity.isFinishing()) {
        // Web and javascript: URLs are loaded in this same WebView, and returning true tells the
        // WebView the load was handled here.
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:")) {
          view.loadUrl(url);
          return true;
        }

        Intent intent;
        try {
          // Any other scheme is parsed as an intent URI. If parsing fails, false is returned so
          // the WebView handles the URL itself.
          intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        }
        catch (URISyntaxException e) {
          e.printStackTrace();
          return false;
        }

        // Only the data string of the parsed intent survives. A fresh ACTION_VIEW intent is built
        // from it, so any package, component or extras in the URI are dropped.
        Uri uri = Uri.parse(intent.getDataString());
        intent = new Intent(Intent.ACTION_VIEW, uri);

        try {
          activity.startActivity(intent);

          // For this one scheme the payment screen closes once the other app has been launched.
          if (url.startsWith("ispmobile://")) activity.finish();
        }
        catch (ActivityNotFoundException e) {
          if (url.startsWith("intent://")){
            try {
              String packageNm= Intent.parseUri(url, Intent.URI_INTENT_SCHEME).getPackage();
              Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
              marketLaunch.setData(Uri.parse("market://search?q=" + packageNm));
              activity.startActivity(marketLaunch);
            }
            catch (URISyntaxException ex) {
              ex.printStackTrace();
            }
          }
        }
      }
      // Every remaining case reports the URL as handled, including when the activity is gone or
      // finishing.
      return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      LogUtil.e(this, "onReceivedError : " + errorCode +" / "+ description);
      // Load errors are logged and turned into a retry-later toast, but only while the activity is
      // still alive.
      Optional.ofNullable(getActivity()).select(PurchaseWebActivity.class).filterNot(Activity::isFinishing).ifPresent(activity -> activity.toast(R.string.retry_later));
    }
  }
}
