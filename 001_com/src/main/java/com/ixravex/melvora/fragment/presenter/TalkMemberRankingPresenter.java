/*
 * Presenter contract for TalkMemberRankingView; its one call of its own hands over the list's
 * adapter view and model, and everything else comes from BasePresenter.
 */
package com.ixravex.melvora.fragment.presenter;

import com.ixravex.melvora.activity.presenter.BasePresenter;
import com.ixravex.melvora.fragment.adapter.model.TalkMemberRankingAdapterModel;
import com.ixravex.melvora.fragment.adapter.view.TalkMemberRankingAdapterView;
import com.ixravex.melvora.fragment.view.TalkMemberRankingView;

public interface TalkMemberRankingPresenter extends BasePresenter<TalkMemberRankingView> {

    void setAdapter(TalkMemberRankingAdapterView adapterView, TalkMemberRankingAdapterModel adapterModel);
}
