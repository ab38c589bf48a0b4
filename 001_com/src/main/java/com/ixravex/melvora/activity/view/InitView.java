package com.ixravex.melvora.activity.view;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

/**
 * Screen whose image, title and description all take resource ids.
 */
public interface InitView extends BaseView {
    void setLoadingVisibility(int visibility);
    void setImageResource(@DrawableRes int resId);
    void setTitleText(@StringRes int resId);
    void setDesText(@StringRes int resId);
}
