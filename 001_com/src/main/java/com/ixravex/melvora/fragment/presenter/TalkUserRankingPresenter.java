/*
 * Presenter contract for TalkUserRankingView that adds nothing to BasePresenter.
 */
package com.ixravex.melvora.fragment.presenter;

import com.ixravex.melvora.activity.presenter.BasePresenter;
import com.ixravex.melvora.fragment.view.TalkUserRankingView;

public interface TalkUserRankingPresenter extends BasePresenter<TalkUserRankingView> {
}
