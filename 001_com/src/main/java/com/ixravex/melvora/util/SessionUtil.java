package com.ixravex.melvora.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.ixravex.melvora.R;
import com.ixravex.melvora.model.StoreItem;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;

/**
 * The web account session of the older screens (its cookies and cached pages) and the older store's
 * requests. The store is reached at the store address (R.string.store_url); each request is a POST
 * carrying the signed-in account (accountLoginNO, accountLoginSSO) and answers a JSON object.
 */
public final class SessionUtil {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    private SessionUtil() {
    }

    /** Drops the web session's cookies, so the next page starts a new session. */
    public static void resetSession(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
    }

    /** Empties the cached web pages and data. */
    public static void resetCache(Context context) {
        File cache = new File(context.getCacheDir(), "webviewCache");
        if (cache.isDirectory()) FileUtil.deleteDir(cache);
    }

    /** Signs the account out of the store and closes the store screen. */
    public static void logout(Activity activity) {
        activity.getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE).edit()
                .putBoolean("accountLoginState", false)
                .putString("accountLoginID", "")
                .putString("accountLoginNO", "")
                .putString("accountLoginSSO", "")
                .apply();
        resetSession(activity);
        Toast.makeText(activity.getApplicationContext(), R.string.melvora_store_account, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    private static void post(Context context, String path, RequestParams params, StoreResponseHandler handler) {
        SharedPreferences prefs = context.getSharedPreferences("melvoraKSG", Context.MODE_PRIVATE);
        params.put("account_no", prefs.getString("accountLoginNO", ""));
        params.put("account_sso", prefs.getString("accountLoginSSO", ""));
        params.put("lang", DeviceInfo.getLanguage(context));
        client.post(context.getString(R.string.store_url) + path, params, handler);
    }

    /** The store's main data: option.appversions and categories[]. */
    public static void requestStoreMain(Context context, StoreResponseHandler handler) {
        post(context, "/main", new RequestParams(), handler);
    }

    public static void loadItemDetail(Context context, String id, StoreResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("item_id", id);
        post(context, "/item", params, handler);
    }

    public static void refreshItemDetail(Context context, StoreItem item, StoreResponseHandler handler) {
        loadItemDetail(context, item.getId(), handler);
    }

    /** A page (from 1) of point charges: items[] and end. */
    public static void requestChargeList(Context context, int page, StoreResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        post(context, "/charge_list", params, handler);
    }

    /** A page (from 1) of purchases: items[] and end. */
    public static void requestPurchaseList(Context context, int page, StoreResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        post(context, "/purchase_list", params, handler);
    }

    /** The account's points: point. */
    public static void requestMyPoint(Context context, StoreResponseHandler handler) {
        post(context, "/my_point", new RequestParams(), handler);
    }
}
