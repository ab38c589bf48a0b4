/*
 * Declares a paged history list presenter: initList takes the view and a support
 * LinearLayoutManager, bindAdapter takes the adapter in model and view roles, and other calls
 * load, refresh, retry, filter by type or date and release.
 */
package com.ixravex.melvora.activity.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.ixravex.melvora.activity.adapter.HistoryAdapter;
import com.ixravex.melvora.activity.view.HistoryView;

public interface HistoryPresenter {

    void initList(HistoryView view, LinearLayoutManager layoutManager);

    void bindAdapter(HistoryAdapter adapterModel, HistoryAdapter adapterView);

    void loadFirstPage();

    void loadNextPage();

    void refresh();

    void retry();

    void filterByType(int type);

    void filterByDate(int date);

    void release();
}
