package com.ixravex.melvora.activity.view;

import android.content.Intent;

/**
 * The older description screens as their presenters see them: the five-page description
 * (DescriptionActivity3) and the ilko description (IlkoDescriptionActivity). Each screen shows
 * only its own part, so the other screen's setters do nothing by default.
 */
public interface DescriptionView {

    default void setProgress(float progress) {
    }

    default void setCurrentPage(int page) {
    }

    default void setSkipVisibility(int visibility) {
    }

    default void setStartText(CharSequence text) {
    }

    default void setPreference(String preference) {
    }

    default void setToggleTitle(CharSequence title) {
    }

    void startActivity(Intent intent);

    void finish();
}
