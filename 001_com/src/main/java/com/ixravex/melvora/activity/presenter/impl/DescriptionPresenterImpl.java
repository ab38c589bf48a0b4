/*
 * Drives a five-page tutorial: it tracks the current page, updates the progress, skip and start
 * controls for that page, and finishes the tutorial. The start button moves forward a page. On the
 * last page, or on skip, the presenter records that the tutorial is done, opens the main screen
 * and closes itself. Back moves one page back, or closes the screen from the first page.
 */
package com.ixravex.melvora.activity.presenter.impl;

import android.content.Context;
import android.view.View;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.MainActivity3_;
import com.ixravex.melvora.activity.presenter.DescriptionPresenter;
import com.ixravex.melvora.activity.view.DescriptionView;
import com.ixravex.melvora.util.SessionManager;

/**
 * The older five-page description, the last step of a new user: start moves to the next page
 * and on the last page (or skip) marks the tutorial complete and opens the older main screen.
 */
public class DescriptionPresenterImpl implements DescriptionPresenter {

    private static final int PAGE_COUNT = 5;

    private final Context context;
    private DescriptionView view;
    /**
     * Zero-based index of the page last reported through onPageSelected, in the range 0 to
     * PAGE_COUNT - 1.
     */
    private int page;

    private DescriptionPresenterImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DescriptionPresenterImpl getInstance(Context context) {
        return new DescriptionPresenterImpl(context);
    }

    @Override
    public void attachView(DescriptionView view) {
        this.view = view;
    }

    @Override
    public void init() {
        onPageSelected(0);
    }

    @Override
    public void onPageSelected(int position) {
        page = position;
        boolean last = position == PAGE_COUNT - 1;
        // Progress counts the current page as done: index 2 gives 3 / 5 = 0.6, and the last index
        // 4 gives 1.0.
        view.setProgress((position + 1) / (float) PAGE_COUNT);
        view.setSkipVisibility(last ? View.GONE : View.VISIBLE);
        view.setStartText(context.getString(last ? R.string.description_fragment_start : R.string.description_fragment_next));
    }

    @Override
    public void onStartClick() {
        // With index 3 the view is sent to page 4; with index 4 the tutorial completes instead.
        if (page < PAGE_COUNT - 1) {
            view.setCurrentPage(page + 1);
        } else {
            complete();
        }
    }

    @Override
    public void onSkipClick() {
        complete();
    }

    @Override
    public void onCloseTutorial() {
        view.finish();
    }

    @Override
    public void onBackPressed() {
        if (page > 0) {
            view.setCurrentPage(page - 1);
        } else {
            view.finish();
        }
    }

    /**
     * The completion flag is written before the main screen opens, so that screen can already read
     * it as set.
     */
    private void complete() {
        SessionManager.getInstance(context).putBoolean("completeTutorial3", true);
        view.startActivity(MainActivity3_.intentBuilder(context).get());
        view.finish();
    }
}
