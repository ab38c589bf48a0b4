/*
 * Extends BaseView with a loading visibility int and the caller's own ranking text.
 */
package com.ixravex.melvora.fragment.view;

import com.ixravex.melvora.activity.view.BaseView;

public interface TalkGroupRankingView extends BaseView {

    void setLoadingVisibility(int visibility);

    void setMyRankingText(CharSequence text);
}
