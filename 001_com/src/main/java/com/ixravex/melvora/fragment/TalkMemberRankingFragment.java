/*
 * Shows the member ranking list and hands display updates from its presenter to the screen. After
 * its views are bound, init connects the presenter to this view and the adapter, sets a vertical
 * layout and starts the presenter. It forwards loading visibility to the loading view and the
 * user's own ranking text to a setter supplied from outside.
 */
package com.ixravex.melvora.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.fragment.adapter.TalkMemberRankingAdapter;
import com.ixravex.melvora.fragment.presenter.TalkMemberRankingPresenter;
import com.ixravex.melvora.fragment.view.TalkMemberRankingView;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.ViewById;

public class TalkMemberRankingFragment extends BaseFragment implements TalkMemberRankingView {
    @ViewById
    View loading;
    @ViewById
    RecyclerView memberList;

    @Bean
    TalkMemberRankingAdapter adapter;
    @Bean
    TalkMemberRankingPresenter presenter;

    private TalkConfigRankingFragment.MyRankingTextSetter myRankingTextSetter;

    public void setMyRankingTextSetter(TalkConfigRankingFragment.MyRankingTextSetter myRankingTextSetter) {
        this.myRankingTextSetter = myRankingTextSetter;
    }

    @AfterViews
    void init() {
        presenter.setView(this);
        // The same adapter object is passed for both parameters of setAdapter.
        presenter.setAdapter(adapter, adapter);
        memberList.setLayoutManager(new NpaLinearLayoutManager(app, LinearLayoutManager.VERTICAL, false));
        memberList.setAdapter(adapter);
        presenter.onInit();
    }

    @Override
    public void onDestroyView() {
        // The presenter is shut down before the base teardown, while loading and memberList are
        // still set.
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void setMyRankingText(CharSequence text) {
        // With no setter set, the text is dropped silently; a setter set later only receives texts
        // sent after that.
        Optional.ofNullable(myRankingTextSetter).ifPresent(setter -> setter.setMyRankingText(text));
    }
}
