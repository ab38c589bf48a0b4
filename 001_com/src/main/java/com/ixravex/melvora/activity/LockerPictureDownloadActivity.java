/*
 * Shows pictures from the server in a grid and asks the presenter to load more as the user
 * scrolls; taps on an item's move or save control go to the presenter.
 */
package com.ixravex.melvora.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravex.melvora.activity.adapter.LockerPictureDownloadAdapter;
import com.ixravex.melvora.activity.presenter.LockerPictureDownloadPresenter;
import com.ixravex.melvora.activity.view.LockerPictureDownloadView;
import com.ixravex.melvora.internal.rv.NpaGridLayoutManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Server pictures for the lock screen, paged as the list scrolls; each one can be saved as a lock
 * screen picture or opened at its source.
 */
@EActivity
public class LockerPictureDownloadActivity extends BaseActivity implements LockerPictureDownloadView {

    @ViewById RecyclerView pictureList;
    @ViewById View loading;

    @Bean LockerPictureDownloadAdapter adapter;
    @Bean LockerPictureDownloadPresenter presenter;

    @AfterViews
    void init() {
        presenter.setView(this);
        // The same adapter object is passed as both arguments of setAdapter.
        presenter.setAdapter(adapter, adapter);

        adapter.setOnMoveClickListener(presenter::onMoveClick);
        adapter.setOnSaveClickListener(presenter::onSaveClick);

        // A two-column grid.
        GridLayoutManager layoutManager = new NpaGridLayoutManager(getApplicationContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only TYPE_ITEM cells take one column, so two pictures share a row. Any other
                // view type fills the whole row.
                return adapter.getItemViewType(position) == LockerPictureDownloadAdapter.TYPE_ITEM ? 1 : 2;
            }
        });

        pictureList.setLayoutManager(layoutManager);
        pictureList.setAdapter(adapter);
        pictureList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll event. For example, if item 18 is the last visible of 20,
                // the presenter receives (18, 20) and decides whether to fetch the next page.
                presenter.onScroll(layoutManager.findLastVisibleItemPosition(), layoutManager.getItemCount());
            }
        });

        // Loading starts only after the listeners, layout manager and adapter are set, so the
        // first results have somewhere to go.
        presenter.onInit();
    }

    @Override
    public void onDestroy() {
        // The presenter is shut down before the activity itself is destroyed.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }
}
