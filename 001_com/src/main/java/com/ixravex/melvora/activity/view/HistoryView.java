package com.ixravex.melvora.activity.view;

/**
 * The older fan letter charge history: a paged list with type and date filters.
 */
public interface HistoryView extends BaseView {

    void setTypeIcon(int resId);

    void setDateIcon(int resId);

    void setProgressBarVisibility(int visibility);

    void setTitleText(CharSequence title);

    void setSubtitleText(CharSequence subtitle);

    void showTypeDialog();

    void showDateDialog();

    void setLoadingLayoutVisibility(int visibility);

    void setBannerIcon(int resId);
}
