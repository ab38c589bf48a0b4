/*
 * Extends BaseView with the caller's own ranking text and a loading visibility int.
 */
package com.ixravex.melvora.fragment.view;

import com.ixravex.melvora.activity.view.BaseView;

public interface TalkMemberRankingView extends BaseView {

    void setMyRankingText(CharSequence text);

    void setLoadingVisibility(int visibility);
}
