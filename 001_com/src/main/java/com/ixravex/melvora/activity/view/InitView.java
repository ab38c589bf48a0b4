/*
 * Intro screen contract whose image, title and description are all set from resource ids, plus a
 * loading indicator.
 */
package com.ixravex.melvora.activity.view;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public interface InitView extends BaseView {
    void setLoadingVisibility(int visibility);
    void setImageResource(@DrawableRes int resId);
    void setTitleText(@StringRes int resId);
    void setDesText(@StringRes int resId);
}
