/*
 * Presents a paged list of notices with expandable titles. onInit loads the first page. onScrolled
 * loads more when the user nears the end. isLoading blocks overlapping requests, and isLoadingDone
 * stops paging once the response's list is shorter than its count.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.view.View;

import com.annimon.stream.Stream;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.model.NoticeAdapterModel;
import com.ixravex.melvora.activity.adapter.view.NoticeAdapterView;
import com.ixravex.melvora.activity.model.NewsAndTipModel;
import com.ixravex.melvora.activity.presenter.NewsAndTipPresenter;
import com.ixravex.melvora.activity.view.NewsAndTipView;
import com.ixravex.melvora.model.Notice;

import java.util.List;

public class NewsAndTipPresenterImpl extends BasePresenterImpl<NewsAndTipView> implements NewsAndTipPresenter {

    NewsAndTipModel model;

    private NoticeAdapterModel adapterModel;
    private NoticeAdapterView adapterView;

    /**
     * isLoading is true while a request is in flight; isLoadingDone stops all further page
     * requests.
     */
    private boolean isLoading = false;
    private boolean isLoadingDone = false;
    private int page = 0;

    @Override
    public void onInit() {
        view.setToolbarTitle(R.string.config_settings_newsandtip);
        loadNotices();
    }

    @Override
    public void setAdapter(NoticeAdapterView adapterView, NoticeAdapterModel adapterModel) {
        this.adapterView  = adapterView;
        this.adapterModel = adapterModel;
    }

    @Override
    public void onTitleClick(Notice item) {
        item.setOpened(!item.isOpened());
        adapterView.notifyDataSetChanged();
    }

    @Override
    public void onScrolled(int firstVisibleItemPosition, int itemCount) {
        if(isLoading || isLoadingDone) return;

        // Loads when the first visible position is within two of the item count. For example, with
        // 10 items, position 9 gives 11 > 10 and loads the next page.
        if(firstVisibleItemPosition + 2 > itemCount) {
            loadNotices();
        }
    }

    private void loadNotices() {
        if(isLoading || isLoadingDone) return;
        isLoading = true;

        if(page == 0) {
            view.setLoadingVisibility(View.VISIBLE);
        }

        // The page number is raised before the request and lowered again on error, so a retry asks
        // for the same page. The doAfterTerminate step hides the spinner and clears isLoading
        // after success or failure.
        addDisposable(model.notices(++page).doOnError(e -> page--).doAfterTerminate(() -> {
            view.setLoadingVisibility(View.GONE);
            isLoading = false;
        }).subscribe(response -> response.ifPresent(r -> {
            List<Notice> list = r.getList();

            Stream.ofNullable(list).forEach(adapterModel::add);

            // A null list counts as size 0. A list shorter than r.getCount() hides the footer and
            // ends paging for good.
            if( (list == null ? 0 : list.size()) < r.getCount() ) {
                adapterModel.setFooterVisibility(View.INVISIBLE);
                isLoadingDone = true;
            } else {
                adapterModel.setFooterVisibility(View.VISIBLE);
            }

            adapterView.notifyDataSetChanged();
        }), this::onApiFail));
    }
}
