/*
 * Extends BaseView with own ranking text, loading visibility and a full UserRanking object for
 * display.
 */
package com.ixravex.melvora.fragment.view;

import com.ixravex.melvora.activity.view.BaseView;
import com.ixravex.melvora.model.talk.UserRanking;

public interface TalkUserRankingView extends BaseView {
    void setMyRankingText(CharSequence text);

    void setLoadingVisibility(int visibility);

    void setUserRanking(UserRanking userRanking);
}
