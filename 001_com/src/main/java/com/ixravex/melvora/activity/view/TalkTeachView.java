/*
 * Teaching form contract: paired include and exclude name indicators, request and response edit
 * texts, a loading state and a notice dialog.
 */
package com.ixravex.melvora.activity.view;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

public interface TalkTeachView extends BaseView {
    void setLoadingVisibility(int visibility);
    /**
     * Check images take drawable resources, while text colors take color values.
     */
    void setIncludeNameCheckImage(@DrawableRes int resId);
    void setExcludeNameCheckImage(@DrawableRes int resId);
    void setIncludeNameTextColor(@ColorInt int color);
    void setExcludeNameTextColor(@ColorInt int color);
    void setRequestEditText(CharSequence text);
    void setResponseEditText(CharSequence text);
    void showNoticeDialog();
}
