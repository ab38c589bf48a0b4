/*
 * Presenter contract for TalkGroupRankingView; its one call of its own hands over the list's
 * adapter view and model, and everything else comes from BasePresenter.
 */
package com.ixravex.melvora.fragment.presenter;

import com.ixravex.melvora.activity.presenter.BasePresenter;
import com.ixravex.melvora.fragment.adapter.model.TalkGroupRankingAdapterModel;
import com.ixravex.melvora.fragment.adapter.view.TalkGroupRankingAdapterView;
import com.ixravex.melvora.fragment.view.TalkGroupRankingView;

public interface TalkGroupRankingPresenter extends BasePresenter<TalkGroupRankingView> {

    void setAdapter(TalkGroupRankingAdapterView view, TalkGroupRankingAdapterModel model);
}
