/*
 * Shows a vertical list of group rankings driven by a presenter. Once the views exist, init gives
 * the presenter this view and the adapter, attaches the adapter to the list, and only then starts
 * the presenter. The presenter calls back to show or hide the loading indicator and to pass the
 * user's own ranking text to a setter that the host may supply.
 */
package com.ixravex.melvora.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.adapter.TalkGroupRankingAdapter;
import com.ixravex.melvora.fragment.presenter.TalkGroupRankingPresenter;
import com.ixravex.melvora.fragment.presenter.impl.TalkGroupRankingPresenterImpl;
import com.ixravex.melvora.fragment.view.TalkGroupRankingView;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.talk_group_ranking_fragment)
public class TalkGroupRankingFragment extends BaseFragment implements TalkGroupRankingView {

    /**
     * Optional callback supplied by the host through setMyRankingTextSetter; while it is null,
     * ranking text from the presenter is discarded.
     */
    private TalkConfigRankingFragment.MyRankingTextSetter myRankingTextSetter;

    @ViewById RecyclerView groupList;
    @ViewById View loading;

    @Bean(TalkGroupRankingPresenterImpl.class) TalkGroupRankingPresenter presenter;
    @Bean TalkGroupRankingAdapter adapter;

    public void setMyRankingTextSetter(TalkConfigRankingFragment.MyRankingTextSetter myRankingTextSetter) {
        this.myRankingTextSetter = myRankingTextSetter;
    }

    @AfterViews
    void init() {
        presenter.setView(this);
        // The same adapter object fills both parameters, so it must implement both roles the
        // presenter asks for.
        presenter.setAdapter(adapter, adapter);

        groupList.setLayoutManager(new NpaLinearLayoutManager(app, NpaLinearLayoutManager.VERTICAL, false));
        groupList.setAdapter(adapter);

        // Runs last so the list already has its layout manager and adapter when the presenter
        // starts loading and publishing data.
        presenter.onInit();
    }

    @Override
    public void onDestroyView() {
        // The presenter is torn down before the superclass releases the view hierarchy.
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void setMyRankingText(CharSequence text) {
        // Null-safe forward: nothing happens if no setter has been registered yet.
        Optional.ofNullable(myRankingTextSetter)
                .ifPresent(setter -> setter.setMyRankingText(text));
    }

}
