/*
 * Contract for a screen showing title and description text, an InsufficientPointResponse, a loaded
 * URL, a loading state and a failure state.
 */
package com.ixravex.melvora.activity.view;

import com.ixravex.melvora.model.response.InsufficientPointResponse;

public interface PointInsufficientView extends BaseView {
    void setLoadingVisibility(int visibility);
    void setTitleText(CharSequence text);
    void setDesText(CharSequence text);
    void setData(InsufficientPointResponse data);
    void loadUrl(String url);
    void setFail();
}
