/*
 * Loads the user ranking as soon as the presenter starts. The caller's own entry becomes a
 * formatted text line, and the whole response is passed to the view to display. The subclass
 * supplies the model, and the request is added through addDisposable. A loading indicator stays
 * visible until the request finishes.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.text.Html;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.impl.BasePresenterImpl;
import com.ixravex.melvora.fragment.model.TalkUserRankingModel;
import com.ixravex.melvora.fragment.presenter.TalkUserRankingPresenter;
import com.ixravex.melvora.fragment.view.TalkUserRankingView;
import com.ixravex.melvora.model.talk.UserRanking;

public class TalkUserRankingPresenterImpl extends BasePresenterImpl<TalkUserRankingView> implements TalkUserRankingPresenter{
    /**
     * Assigned by the subclass's init_ before onInit is called.
     */
    TalkUserRankingModel model;

    @Override
    public void onInit() {
        loadUserRanking();
    }

    /**
     * Shows the indicator, subscribes to the request and sends errors to onApiFail.
     */
    private void loadUserRanking() {
        view.setLoadingVisibility(VISIBLE);
        // The indicator is hidden on both success and error. An empty Optional leaves the text and
        // list untouched.
        addDisposable(model.userRaning()
                .doAfterTerminate(() -> view.setLoadingVisibility(GONE))
                .subscribe(response -> response
                        .ifPresent(userRankingResponse -> {
                            UserRanking.User myRanking = userRankingResponse.getMyRanking();
                            // Rank 0 means there is no position, so a fixed message is shown
                            // instead of a number.
                            if (myRanking.getRank() == 0) {
                                view.setMyRankingText(app.getString(R.string.not_available_for_custom_idol));
                            }
                            else {
                                // The format receives the nickname and then the rank, for example
                                // a nickname and 12, and the result is parsed as HTML.
                                view.setMyRankingText(Html.fromHtml(String.format(app.getString(R.string.talk_ranking_user_ranking_message), myRanking.getNick(), myRanking.getRank())));
                            }
                            // The view gets the whole response rather than only the list, so it
                            // decides what to draw.
                            view.setUserRanking(userRankingResponse);
                        }), e -> onApiFail(e)));
    }
}
