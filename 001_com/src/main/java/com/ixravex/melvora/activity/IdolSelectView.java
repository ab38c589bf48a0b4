package com.ixravex.melvora.activity;

import com.ixravex.melvora.activity.view.BaseView;

/**
 * The older fan letter screen that picks the idol group to write to.
 */
public interface IdolSelectView extends BaseView {

    void setProgressVisibility(int visibility);

    void setListVisibility(int visibility);

    void setNextBackground(int resId);

    void setNextText(CharSequence text);

    void setNextTextColor(int color);
}
