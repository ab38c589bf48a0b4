/*
 * Shows paged charge history, filtered by a type and a date range chosen from menus. onInit labels
 * both filters and loads the first page, and onScrolled asks for the next page as the user nears
 * the end. Choosing a new filter cancels any request still running, clears the list and starts
 * again from page 1. The fields page, isLoading and isLoadingDone are the shared state that keeps
 * requests to one at a time and stops them once a short page arrives.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.view.View;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.adapter.model.ChargeHistoryAdapterModel;
import com.ixravex.melvora.activity.adapter.view.ChargeHistoryAdapterView;
import com.ixravex.melvora.activity.model.ChargeHistoryModel;
import com.ixravex.melvora.activity.presenter.ChargeHistoryPresenter;
import com.ixravex.melvora.activity.view.ChargeHistoryView;
import com.ixravex.melvora.model.charge.ChargeHistory;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChargeHistoryPresenterImpl extends BasePresenterImpl<ChargeHistoryView> implements ChargeHistoryPresenter {

    ChargeHistoryModel model;

    private ChargeHistoryAdapterView adapterView;
    private ChargeHistoryAdapterModel adapterModel;

    /**
     * Holds the last page loaded. Zero means nothing has been loaded, and the first request
     * sends page 1.
     */
    private int page = 0;
    /**
     * True while a request is outstanding. It guards both onScrolled and loadHistory against
     * parallel requests and is reset in doAfterTerminate.
     */
    private boolean isLoading = false;
    /**
     * Set once a page returns fewer items than the response count, and it blocks further loads
     * until refresh.
     */
    private boolean isLoadingDone = false;
    /**
     * type and date are positions into both the label arrays and the value arrays, so each must
     * stay within the bounds of all of them.
     */
    private int type = 0;
    private int date = 0;
    /**
     * Kept apart from the base list so that refresh can cancel just the current history request.
     */
    private Disposable historyDisposable;

    @Override
    public void onInit() {
        view.setToolbarTitle(R.string.fanletter_charge_history);

        setType();
        setDate();
        loadHistory();
    }

    @Override
    public void setAdapter(ChargeHistoryAdapterView adapterView, ChargeHistoryAdapterModel adapterModel) {
        this.adapterView = adapterView;
        this.adapterModel = adapterModel;
    }

    @Override
    public void onScrolled(int lastVisibleItemPosition, int itemCount) {
        // Loads ahead of the end. With itemCount 20, position 17 gives 17 + 3 = 20, which is not
        // greater, but position 18 gives 21 > 20 and triggers the next page.
        if (!isLoading && !isLoadingDone && lastVisibleItemPosition + 3 > itemCount) {
            loadHistory();
        }
    }

    @Override
    public void onTypeClick() {
        view.showTypeMenu();
    }

    @Override
    public void onDateClick() {
        view.showDateMenu();
    }

    @Override
    public void onTypeDialogItemClick(int position) {
        // The dialog position is stored directly as the array index that setType and loadHistory
        // use.
        type = position;

        setType();
        refresh();
    }

    @Override
    public void onDateDialogItemClick(int position) {
        date = position;

        setDate();
        refresh();
    }

    private void setType() {
        String[] types = app.getResources().getStringArray(R.array.store_charge_history_type);
        view.setTypeText(types[type]);
    }

    private void setDate() {
        String[] dates = app.getResources().getStringArray(R.array.store_charge_history_date);
        view.setDateText(dates[date]);
    }

    private void refresh() {
        // Disposing first stops a late response for the old filter from adding rows after the
        // clear below. doAfterTerminate does not run on dispose, so the flags are reset by hand.
        Optional.ofNullable(historyDisposable)
                .ifPresent(Disposable::dispose);

        page = 0;
        isLoading = false;
        isLoadingDone = false;

        adapterModel.clear();
        adapterView.notifyDataSetChanged();

        loadHistory();
    }

    /**
     * Returns at once while a request is running or after the last page, so repeated scroll events
     * cannot start overlapping loads.
     */
    private void loadHistory() {
        if (isLoading || isLoadingDone) {
            return;
        }

        isLoading = true;
        // The loading indicator is shown only for the first page, but doAfterTerminate hides it
        // after every request.
        if (page == 0) {
            view.setLoadingVisibility(View.VISIBLE);
        }
        // Requests page + 1, using the value strings at the selected positions; the label arrays
        // only set the displayed text. The Disposable is both registered for onDestroy and kept
        // for refresh.
        addDisposable(historyDisposable = model.histories(
                page + 1,
                app.getResources().getStringArray(R.array.store_charge_history_type_value)[type],
                app.getResources().getStringArray(R.array.store_charge_history_date_value)[date])
                                   .doAfterTerminate(() -> {
                                       isLoading = false;
                                       view.setLoadingVisibility(View.GONE);
                                   })
                                   .subscribe(optional -> {
                                       // page advances on any successful response, even an empty
                                       // Optional, so the next request moves on to the following
                                       // page.
                                       page++;
                                       optional.ifPresent(response -> {
                                           List<ChargeHistory> items = response.getList();
                                           Stream.ofNullable(items)
                                                   .forEach(adapterModel::add);
                                           adapterView.notifyDataSetChanged();

                                           // The empty layout reflects the whole accumulated list,
                                           // not just this page.
                                           view.setEmptyLayoutVisibility(adapterModel.getItemSize() == 0 ? View.VISIBLE : View.GONE);

                                           // Example: with a response count of 20, a page of 12
                                           // items stops paging, while a full page of 20 keeps it
                                           // going. A null list counts as 0 items.
                                           if ((items == null ? 0 : items.size()) < response.getCount()) {
                                               isLoadingDone = true;
                                           }
                                       });
                                   }, this::onApiFail));
    }
}
