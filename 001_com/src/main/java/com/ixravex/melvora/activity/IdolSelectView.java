package com.ixravex.melvora.activity;

import com.ixravex.melvora.activity.view.IdolListView;

/**
 * The older fan letter screen that picks the idol group to write to.
 */
public interface IdolSelectView extends IdolListView {

    void setNextBackground(int resId);

    void setNextText(CharSequence text);

    void setNextTextColor(int color);
}
