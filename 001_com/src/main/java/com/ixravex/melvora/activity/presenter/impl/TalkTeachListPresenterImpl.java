/*
 * Shows a paged list of taught messages for one member's room and supports deleting them. onInit
 * checks the member id and the room, hands the room to the adapter model and loads page 1;
 * onScrolled loads more pages as the user nears the top. Adapter mode 0 is browsing and mode 1 is
 * selecting: onDeleteClick enters selection, onConfirmClick deletes the selected items, and
 * onBackPressed leaves selection or the screen. The isLoading, isLoadingDone and isDeleting flags
 * stop requests from overlapping and block item toggles while a request runs.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.text.TextUtils;
import android.view.View;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.model.TalkTeachListAdapterModel;
import com.ixravex.melvora.activity.adapter.view.TalkTeachListAdapterView;
import com.ixravex.melvora.activity.model.TalkTeachListModel;
import com.ixravex.melvora.activity.presenter.TalkTeachListPresenter;
import com.ixravex.melvora.activity.view.TalkTeachListView;
import com.ixravex.melvora.model.talk.TalkTeach;

import java.util.Iterator;
import java.util.List;

public class TalkTeachListPresenterImpl extends BasePresenterImpl<TalkTeachListView> implements TalkTeachListPresenter {
    TalkTeachListModel model;

    private String memberId;
    private TalkTeachListAdapterView adapterView;
    private TalkTeachListAdapterModel adapterModel;

    /**
     * Last page requested. It is incremented before each request and rolled back on error, so 0
     * means no page has loaded yet.
     */
    private int page = 0;

    private boolean isLoading = false;
    /**
     * Set when a response has a null list or fewer items than its count field; no further pages
     * are requested after that.
     */
    private boolean isLoadingDone = false;
    private boolean isDeleting = false;

    @Override
    public void setExtra(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public void setAdapter(TalkTeachListAdapterView view, TalkTeachListAdapterModel model) {
        this.adapterView = view;
        this.adapterModel = model;
    }

    @Override
    public void onInit() {
        if (TextUtils.isEmpty(memberId)) {
            view.finish();
            return;
        }

        // A member id with no room closes the screen instead of loading.
        Optional.ofNullable(model.getTalkRoom(memberId))
                .executeIfPresent(room -> {
                    view.setToolbarTitle(R.string.talk_teach_list);
                    adapterModel.setTalkRoom(room);
                    adapterView.notifyDataSetChanged();
                    load();
                })
                .executeIfAbsent(view::finish);
    }

    @Override
    public void onItemClick(TalkTeach item) {
        // Selection is frozen while a page loads or a delete runs.
        if (isDeleting || isLoading) {
            return;
        }

        item.setSelected(!item.isSelected());
        adapterView.notifyDataSetChanged();
    }

    @Override
    public void onScrolled(int firstVisibleItemPosition) {
        if (isLoading || isLoadingDone) {
            return;
        }

        // New pages are inserted at the front of the list, so more data is fetched when one of the
        // first two positions becomes visible.
        if (firstVisibleItemPosition < 2) {
            load();
        }
    }

    // adapter mode 0: normal list, 1: selecting items to delete
    @Override
    public void onBackPressed() {
        switch (adapterModel.getMode()) {
            case 0:
                view.finish();
                break;
            case 1:
                // Leaving selection mode clears every selection so stale checks don't carry into
                // the next delete. A null item list is tolerated.
                Stream.ofNullable(adapterModel.getItems())
                        .forEach(it -> it.setSelected(false));
                adapterModel.setMode(0);
                adapterView.notifyDataSetChanged();
                updateActionItem();
                break;
        }
    }

    @Override
    public void onDeleteClick() {
        if (isDeleting) {
            return;
        }

        adapterModel.setMode(1);
        adapterView.notifyDataSetChanged();
        updateActionItem();
    }

    @Override
    public void onConfirmClick() {
        if (isDeleting) {
            return;
        }

        delete();
    }

    private void updateActionItem() {
        // An empty list shows no action in either mode.
        if (adapterModel.getItemSize() == 0) {
            view.clearActionItem();
            return;
        }

        switch (adapterModel.getMode()) {
            case 0:
                view.addDeleteAction();
                break;
            case 1:
                view.addConfirmAction();
                break;
        }
    }

    private void load() {
        if (isLoading || isLoadingDone) {
            return;
        }

        isLoading = true;
        // The loading indicator is shown only for the first page; later pages load silently.
        if (page == 0) {
            view.setLoadingVisibility(View.VISIBLE);
        }
        // page is pre-incremented, so the first request asks for page 1, and doOnError undoes the
        // increment so a retry asks for the same page. doAfterTerminate clears isLoading and hides
        // the indicator after success or failure.
        addDisposable(
                model.teachList(memberId, ++page)
                        .doOnError(throwable -> page--)
                        .doAfterTerminate(() -> {
                            isLoading = false;
                            view.setLoadingVisibility(View.GONE);
                        })
                        .subscribe(optional -> optional.ifPresent(response -> {
                            List<TalkTeach> items = response.getList();
                            // Each item goes in at its own index within the page, so a page [a, b,
                            // c] lands at positions 0, 1 and 2, above items loaded earlier and in
                            // the same order.
                            Stream.ofNullable(items)
                                    .indexed()
                                    .forEach(indexedPair -> adapterModel.add(indexedPair.getFirst(), indexedPair.getSecond()));
                            adapterView.notifyDataSetChanged();

                            view.setEmptyLayoutVisibility(adapterModel.getItemSize() == 0 ? View.VISIBLE : View.GONE);
                            // Only after the first page does the list jump to the bottom and the
                            // delete action appear.
                            if (page == 1) {
                                view.scrollToBottom();
                                updateActionItem();
                            }

                            if (items == null || items.size() < response.getCount()) {
                                isLoadingDone = true;
                            }
                        }), this::onApiFail)
        );
    }

    private void delete() {
        if (isDeleting) {
            return;
        }

        // scan emits running joins and findLast keeps the full one: ids "3", "7", "9" give "3",
        // "3,7", "3,7,9", so the result is "3,7,9". With nothing selected the result is "".
        String ids = Stream.ofNullable(adapterModel.getItems())
                .filter(TalkTeach::isSelected)
                .map(TalkTeach::getId)
                .scan((i1, i2) -> i1 + "," + i2)
                .findLast()
                .orElse("");

        // With nothing selected no request is sent and selection mode stays on.
        if (TextUtils.isEmpty(ids)) {
            return;
        }

        isDeleting = true;
        view.setLoadingVisibility(View.VISIBLE);
        addDisposable(
                model.delete(ids)
                        .doAfterTerminate(() -> {
                            isDeleting = false;
                            view.setLoadingVisibility(View.GONE);
                        })
                        .subscribe(optional -> {
                            // Selected items are removed locally only after the server call
                            // succeeds, and then the list returns to browse mode.
                            Iterator<TalkTeach> iterator = adapterModel.getItems().iterator();
                            TalkTeach talkTeach;
                            while (iterator.hasNext()) {
                                talkTeach = iterator.next();
                                if (talkTeach.isSelected()) {
                                    iterator.remove();
                                }
                            }
                            adapterModel.setMode(0);
                            adapterView.notifyDataSetChanged();
                            view.setEmptyLayoutVisibility(adapterModel.getItemSize() == 0 ? View.VISIBLE : View.GONE);
                            updateActionItem();
                        }, this::onApiFail)
        );
    }
}
