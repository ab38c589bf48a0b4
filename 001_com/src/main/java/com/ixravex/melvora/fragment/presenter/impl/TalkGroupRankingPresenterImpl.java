/*
 * Presenter for the group ranking list. onInit loads the ranking from the model behind a loading
 * indicator, which is hidden after success or error; an empty Optional changes nothing else. A
 * present response sets the user's own ranking line and replaces the adapter items, so setAdapter
 * must be called first.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import android.text.Html;
import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.impl.BasePresenterImpl;
import com.ixravex.melvora.fragment.adapter.model.TalkGroupRankingAdapterModel;
import com.ixravex.melvora.fragment.adapter.view.TalkGroupRankingAdapterView;
import com.ixravex.melvora.fragment.model.TalkGroupRankingModel;
import com.ixravex.melvora.fragment.presenter.TalkGroupRankingPresenter;
import com.ixravex.melvora.fragment.view.TalkGroupRankingView;
import com.ixravex.melvora.model.talk.MyRanking;

public class TalkGroupRankingPresenterImpl extends BasePresenterImpl<TalkGroupRankingView> implements TalkGroupRankingPresenter {

    TalkGroupRankingModel model;

    private TalkGroupRankingAdapterView adapterView;
    private TalkGroupRankingAdapterModel adapterModel;

    @Override
    public void onInit() {
        loadGroupRanking();
    }

    @Override
    public void setAdapter(TalkGroupRankingAdapterView view, TalkGroupRankingAdapterModel model) {
        this.adapterView = view;
        this.adapterModel = model;
    }

    private void loadGroupRanking() {
        view.setLoadingVisibility(View.VISIBLE);

        addDisposable(model.groupRanking()
                .doAfterTerminate(() -> view.setLoadingVisibility(View.GONE))
                .subscribe(optionalResponse ->
                    optionalResponse.ifPresent(groupRankingResponse -> {
                        MyRanking myRanking = groupRankingResponse.getMyRanking();
                        // Rank 0 shows the not-available text; any other rank fills the name and
                        // rank into the HTML-formatted message, e.g. a name and 3.
                        if (myRanking.getRank() == 0) {
                            view.setMyRankingText(app.getString(R.string.not_available_for_custom_idol));
                        } else {
                            view.setMyRankingText(Html.fromHtml(String.format(app.getString(R.string.talk_ranking_idol_ranking_message), myRanking.getName(), myRanking.getRank())));
                        }
                        // The response list replaces the adapter items before the redraw; errors
                        // go to onApiFail.
                        adapterModel.setItems(groupRankingResponse.getList());
                        adapterView.notifyDataSetChanged();
                    }), this::onApiFail));
    }
}
