/*
 * Shows face-talk videos for a member in a two-column grid, with FaceTalkDownloadPresenter owning
 * the data and the adapter passed to it. Play and save taps on items go straight to the presenter.
 * Every scroll reports the last visible position and the item count to it. onInit runs last, once
 * the list is fully wired.
 */
package com.ixravex.melvora.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.FaceTalkDownloadAdapter;
import com.ixravex.melvora.activity.presenter.FaceTalkDownloadPresenter;
import com.ixravex.melvora.activity.view.FaceTalkDownloadView;
import com.ixravex.melvora.internal.rv.NpaGridLayoutManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.facetalk_download)
public class FaceTalkDownloadActivity extends BaseActivity implements FaceTalkDownloadView {
    @Extra
    String memberId;

    @ViewById
    RecyclerView videoList;
    @ViewById
    View loading;

    @Bean
    FaceTalkDownloadAdapter adapter;
    @Bean
    FaceTalkDownloadPresenter presenter;


    @AfterViews
    void init() {
        presenter.setView(this);
        presenter.setExtra(memberId);
        presenter.setAdapter(adapter, adapter);

        adapter.setOnPlayClickListener(presenter::onPlayClick);
        adapter.setOnSaveClickListener(presenter::onSaveClick);

        // Two spans per row, so an item takes either half a row or the whole row.
        GridLayoutManager layoutManager = new NpaGridLayoutManager(getApplicationContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // An item of type 1, for example, gets one of the two spans, so two such items
                // share a row.
                int itemType = adapter.getItemViewType(position);
                // view types 0 and 2 take the full row
                return itemType == 0
                        || itemType == 2 ? 2 : 1;
            }
        });

        videoList.setLayoutManager(layoutManager);
        videoList.setAdapter(adapter);
        videoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Called on every scroll event in either direction. For instance, 17 and 20 are
                // passed when item 17 of 20 is the last one visible, and the presenter decides
                // what to do with them.
                presenter.onScroll(layoutManager.findLastVisibleItemPosition(), layoutManager.getItemCount());
            }
        });

        // Called after the adapter and scroll listener are set, so anything it loads lands in a
        // ready list.
        presenter.onInit();
    }

    @Override
    public void onDestroy() {
        // Presenter cleanup runs before super.onDestroy.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }
}
