/*
 * Shows news and tips as a vertical list managed by the presenter. init() connects the presenter,
 * adapter and title clicks, attaches the list, and reports scroll positions to the presenter. The
 * presenter calls setLoadingVisibility to show or hide the loading view.
 */
package com.ixravex.melvora.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.NoticeAdapter;
import com.ixravex.melvora.activity.presenter.NewsAndTipPresenter;
import com.ixravex.melvora.activity.view.NewsAndTipView;
import com.ixravex.melvora.internal.rv.NpaLinearLayoutManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * News and tips: the notices list, unfolded one by one, loading the next page near the end.
 */
@EActivity(R.layout.news_and_tip_activity)
public class NewsAndTipActivity extends BaseActivity implements NewsAndTipView {
    @Bean
    NewsAndTipPresenter presenter;
    @Bean
    NoticeAdapter adapter;

    @ViewById
    RecyclerView noticeList;
    @ViewById
    View loading;

    @AfterViews
    void init() {
        presenter.setView(this);
        presenter.setAdapter(adapter, adapter);
        adapter.setOnTitleClickListener(presenter::onTitleClick);

        LinearLayoutManager layoutManager = new NpaLinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        noticeList.setLayoutManager(layoutManager);
        noticeList.setAdapter(adapter);
        // On every scroll callback the presenter gets the last visible position and the item
        // count, such as 17 of 20, and decides for itself whether to fetch.
        noticeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                presenter.onScrolled(layoutManager.findLastVisibleItemPosition(), layoutManager.getItemCount());
            }
        });

        // Called after the list has its layout manager and adapter, so anything the presenter adds
        // has somewhere to show.
        presenter.onInit();
    }

    @Override
    public void onDestroy() {
        // The presenter is told first, before the activity's own teardown in super.onDestroy().
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }
}
