/*
 * Step screen contract with loading and do-later visibility, progress as a float percent,
 * completion text by resource id, and three fragments to show.
 */
package com.ixravex.melvora.activity.view;

import androidx.annotation.StringRes;

public interface TalkDescriptionView extends BaseView {
    void setLoadingVisibility(int visibility);
    void setDoLaterVisibility(int visibility);
    void setProgress(float percent);
    void setCompleteText(@StringRes int resId);
    void showFragment0();
    void showFragment1();
    void showFragment2();
}
