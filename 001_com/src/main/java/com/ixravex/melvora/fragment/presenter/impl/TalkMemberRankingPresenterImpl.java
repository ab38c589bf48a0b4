/*
 * Loads the member ranking when the presenter starts and shows it in two places. The caller's own
 * rank goes into a text line, and the full list goes into an adapter model. The subclass supplies
 * the model, and the view or fragment supplies the adapter pair through setAdapter. The request is
 * added through addDisposable, and the loading indicator is shown around it.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.text.Html;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.impl.BasePresenterImpl;
import com.ixravex.melvora.fragment.adapter.model.TalkMemberRankingAdapterModel;
import com.ixravex.melvora.fragment.adapter.view.TalkMemberRankingAdapterView;
import com.ixravex.melvora.fragment.model.TalkMemberRankingModel;
import com.ixravex.melvora.fragment.presenter.TalkMemberRankingPresenter;
import com.ixravex.melvora.fragment.view.TalkMemberRankingView;
import com.ixravex.melvora.model.talk.MyRanking;

public class TalkMemberRankingPresenterImpl extends BasePresenterImpl<TalkMemberRankingView> implements TalkMemberRankingPresenter{

    /**
     * Not set here; the subclass's init_ assigns it before onInit can run.
     */
    TalkMemberRankingModel model;

    private TalkMemberRankingAdapterView adapterView;
    private TalkMemberRankingAdapterModel adapterModel;

    @Override
    public void onInit() {
        loadMemberRanking();
    }

    /**
     * Both must be set before memberRanking emits, because the success callback writes to
     * adapterModel and then notifies adapterView.
     */
    @Override
    public void setAdapter(TalkMemberRankingAdapterView adapterView, TalkMemberRankingAdapterModel adapterModel) {
        this.adapterView = adapterView;
        this.adapterModel = adapterModel;
    }

    /**
     * Shows the loading indicator, subscribes to the ranking request and hands errors to
     * onApiFail.
     */
    private void loadMemberRanking() {
        view.setLoadingVisibility(VISIBLE);

        // doAfterTerminate hides the indicator after either success or error. An empty Optional
        // response changes nothing else.
        addDisposable(model.memberRanking()
                .doAfterTerminate(() -> view.setLoadingVisibility(GONE))
                .subscribe(response -> response
                        .ifPresent(memberRankingResponse -> {
                            MyRanking myRanking = memberRankingResponse.getMyRanking();
                            // A rank of 0 is shown as a fixed message instead of a position.
                            if (myRanking.getRank() == 0) {
                                view.setMyRankingText(app.getString(R.string.not_available_for_custom_idol));
                            } else {
                                // The string is filled with the name first and the rank second,
                                // for example a name and 3, and then parsed as HTML.
                                view.setMyRankingText(Html.fromHtml(String.format(app.getString(R.string.talk_ranking_idol_ranking_message), myRanking.getName(), myRanking.getRank())));
                            }

                            // The list is replaced first and the adapter notified afterwards, so
                            // the redraw reads the new items.
                            adapterModel.setItems(memberRankingResponse.getList());
                            adapterView.notifyDataSetChanged();
                        }), e -> onApiFail(e)));
    }
}
