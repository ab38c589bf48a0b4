/*
 * Shows a talk user ranking: a podium of up to three top users, plus up to three neighbouring
 * entries around the viewer's own rank. The presenter drives it through the view interface,
 * toggling the loading indicator, pushing a UserRanking into setUserRanking, and forwarding the
 * "my ranking" text to an optional setter. Every view field is bound by the subclass before init()
 * runs. init() hands this fragment to the presenter and starts it, and onDestroyView stops the
 * presenter.
 */
package com.ixravex.melvora.fragment;

import android.view.View;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.presenter.TalkUserRankingPresenter;
import com.ixravex.melvora.fragment.view.TalkUserRankingView;
import com.ixravex.melvora.model.talk.UserRanking;

import java.util.List;

public class TalkUserRankingFragment extends BaseFragment implements TalkUserRankingView {

    View rank1Layout;
    View rank2Layout;
    View rank3Layout;
    View preLayout;
    View myLayout;
    View nextLayout;

    View loading;

    SimpleDraweeView icon1;
    SimpleDraweeView icon2;
    SimpleDraweeView icon3;
    SimpleDraweeView preIcon;
    SimpleDraweeView myIcon;
    SimpleDraweeView nextIcon;

    TextView nick1;
    TextView nick2;
    TextView nick3;

    TextView point1;
    TextView point2;
    TextView point3;
    TextView prePoint;
    TextView myPoint;
    TextView nextPoint;

    TextView preRank;
    TextView myRank;
    TextView nextRank;

    TextView preNick;
    TextView myNick;
    TextView nextNick;

    TalkUserRankingPresenter presenter;

    /**
     * Optional receiver for the viewer's own ranking text. When it is unset, setMyRankingText
     * silently drops the text.
     */
    private TalkConfigRankingFragment.MyRankingTextSetter myRankingTextSetter;

    public void setMyRankingTextSetter(TalkConfigRankingFragment.MyRankingTextSetter myRankingTextSetter) {
        this.myRankingTextSetter = myRankingTextSetter;
    }

    /**
     * Must run only after the view fields are bound, since onInit may at once call back into
     * setLoadingVisibility or setUserRanking.
     */
    void init() {
        presenter.setView(this);
        presenter.onInit();
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView so the presenter can still reach the bound views while
        // it shuts down.
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void setMyRankingText(CharSequence text) {
        Optional
                .ofNullable(myRankingTextSetter)
                .ifPresent(setter -> setter.setMyRankingText(text));
    }

    @Override
    public void setUserRanking(UserRanking userRanking) {
        List<UserRanking.User> top3 = userRanking.getTop3();
        // Cases fall through on purpose, so a list of size n fills podium slots n down to 1. With
        // size 2, slots 2 and 1 are shown and slot 3 is left as it was. A size of 0 or more than 3
        // reaches default and changes nothing. Layouts are only ever made visible here, never
        // hidden again.
        switch (top3.size()) {
            case 3:
                rank3Layout.setVisibility(View.VISIBLE);
                UserRanking.User user = top3.get(2);
                nick3.setText(user.getNick());
                point3.setText(user.getPoint());
                icon3.setImageURI(user.getIcon());
            case 2:
                rank2Layout.setVisibility(View.VISIBLE);
                user = top3.get(1);
                nick2.setText(user.getNick());
                point2.setText(user.getPoint());
                icon2.setImageURI(user.getIcon());
            case 1:
                rank1Layout.setVisibility(View.VISIBLE);
                user = top3.get(0);
                nick1.setText(user.getNick());
                point1.setText(user.getPoint());
                icon1.setImageURI(user.getIcon());
                break;
            default:
                break;
        }

        List<UserRanking.User> preNext = userRanking.getPreNext();
        // Uses the same fall-through as the podium: index 0 fills the "pre" row, 1 the "my" row, 2
        // the "next" row. With two entries, "my" and "pre" are filled and "next" keeps its state.
        // Each rank is shown through the talk_ranking_user_rank format string.
        switch (preNext.size()) {
            case 3:
                nextLayout.setVisibility(View.VISIBLE);
                UserRanking.User user = preNext.get(2);
                nextRank.setText(getString(R.string.talk_ranking_user_rank, user.getRank()));
                nextNick.setText(user.getNick());
                nextPoint.setText(user.getPoint());
                nextIcon.setImageURI(user.getIcon());
            case 2:
                myLayout.setVisibility(View.VISIBLE);
                user = preNext.get(1);
                myRank.setText(getString(R.string.talk_ranking_user_rank, user.getRank()));
                myNick.setText(user.getNick());
                myPoint.setText(user.getPoint());
                myIcon.setImageURI(user.getIcon());
            case 1:
                preLayout.setVisibility(View.VISIBLE);
                user = preNext.get(0);
                preRank.setText(getString(R.string.talk_ranking_user_rank, user.getRank()));
                preNick.setText(user.getNick());
                prePoint.setText(user.getPoint());
                preIcon.setImageURI(user.getIcon());
                break;
            default:
                break;
        }
    }

}
