/*
 * Declares the calls the older main screen makes on its presenter. The view and its list adapters
 * are attached first. The launching intent and view readiness come next. Item taps and the two
 * answers to the update prompt arrive later.
 */
package com.ixravex.melvora.activity.b;

import android.content.Intent;

import com.ixravex.melvora.activity.adapter.model.MainAdapterModel;
import com.ixravex.melvora.activity.adapter.view.MainAdapterView;
import com.ixravex.melvora.activity.c.MainView;
import com.ixravex.melvora.model.MainItem;

/**
 * Presenter of the older main screen (MainActivity3).
 */
public interface MainPresenter {

    void attachView(MainView view);

    void detachView();

    /**
     * Takes the list both as a data model and as a view to redraw, so the presenter can fill the
     * rows and refresh them.
     */
    void setAdapters(MainAdapterModel model, MainAdapterView view);

    void handleIntent(Intent intent);

    void onViewReady();

    void onItemClick(MainItem item);

    /**
     * onUpdateConfirm and onUpdateLater are the two answers to the update prompt.
     */
    void onUpdateConfirm();

    void onUpdateLater();
}
