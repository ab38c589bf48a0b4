/*
 * Shows one of three ranking tabs (group, member or user) as a child fragment in R.id.container
 * and marks the chosen tab view as selected. Each child gets myRankingTextSetter, so whichever tab
 * is shown writes its text into myRanking.
 */
package com.ixravex.melvora.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixravex.melvora.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;

public class TalkConfigRankingFragment extends BaseFragment {

    /**
     * Tab views and the ranking text view, filled in and click-bound by the annotation processing
     * before init() runs.
     */
    View group;
    View member;
    View user;
    TextView myRanking;

    /**
     * The lambda reads myRanking each time it is called, so it uses the view that is bound at that
     * moment.
     */
    private MyRankingTextSetter myRankingTextSetter = text -> myRanking.setText(text);
    /**
     * The child shown now; its type tells which tab is active.
     */
    private Fragment currentFragment;

    @AfterViews
    void init() {
        // The group tab is the default. currentFragment is cleared here, so group() always runs,
        // also when only the view was recreated.
        currentFragment = null;
        group();
    }

    @Click
    void group() {
        // A tap on the tab already shown does nothing, so the child is not rebuilt.
        if (currentFragment instanceof TalkGroupRankingFragment) {
            return;
        }
        group.setSelected(true);
        member.setSelected(false);
        user.setSelected(false);
        TalkGroupRankingFragment fragment = TalkGroupRankingFragment_.builder().build();
        fragment.setMyRankingTextSetter(myRankingTextSetter);
        // commitAllowingStateLoss still commits after the state has been saved, at the cost that
        // this swap may be missing when the state is restored.
        getChildFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Click
    void member() {
        if (currentFragment instanceof TalkMemberRankingFragment) {
            return;
        }
        group.setSelected(false);
        member.setSelected(true);
        user.setSelected(false);
        TalkMemberRankingFragment fragment = TalkMemberRankingFragment_.builder().build();
        fragment.setMyRankingTextSetter(myRankingTextSetter);
        getChildFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Click
    void user() {
        if (currentFragment instanceof TalkUserRankingFragment) {
            return;
        }
        group.setSelected(false);
        member.setSelected(false);
        user.setSelected(true);
        TalkUserRankingFragment fragment = TalkUserRankingFragment_.builder().build();
        fragment.setMyRankingTextSetter(myRankingTextSetter);
        getChildFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
        currentFragment = fragment;
    }

    /**
     * Passed to each child so it can set the ranking text shown by this fragment.
     */
    public interface MyRankingTextSetter {
        void setMyRankingText(CharSequence text);
    }
}
