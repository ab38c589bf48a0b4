package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.view.DescriptionView;

/**
 * Presenter of the older description screens. The five-page description uses setView and the
 * page, skip, start and close calls; the ilko description uses attachView and onToggleChanged.
 */
public interface DescriptionPresenter {

    default void setView(DescriptionView view) {
        attachView(view);
    }

    void attachView(DescriptionView view);

    void init();

    default void onPageSelected(int position) {
    }

    default void onStartClick() {
    }

    default void onSkipClick() {
    }

    default void onCloseTutorial() {
    }

    default void onBackPressed() {
    }

    default void onToggleChanged() {
    }
}
