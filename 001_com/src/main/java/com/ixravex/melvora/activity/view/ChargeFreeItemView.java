/*
 * Screen contract that shows a loading indicator and loads a given URL.
 */
package com.ixravex.melvora.activity.view;

public interface ChargeFreeItemView extends BaseView {
    void setLoadingVisibility(int visibility);
    void loadUrl(String url);
}
