/*
 * Web purchase contract that loads a URL with a parameter map, sets a filter map and shows a close
 * dialog.
 */
package com.ixravex.melvora.activity.view;

import java.util.HashMap;
import java.util.Map;

public interface PurchaseWebView extends BaseView {
    void setLoadingVisibility(int visibility);
    void loadUrl(String url, Map<String, String> params);
    void setFilter(HashMap<String, String> filter);
    void showCloseDialog();
}
