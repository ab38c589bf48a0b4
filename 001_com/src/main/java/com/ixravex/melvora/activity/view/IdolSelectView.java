package com.ixravex.melvora.activity.view;

/**
 * What the presenter of the older idol select screen asks of it. The third to sixth images are the
 * woman and man pictures and checks of the own-idol form; action texts are their labels.
 */
public interface IdolSelectView extends BaseView {
    void setHintText(CharSequence hintText);
    void setSearchText(CharSequence searchText);
    void setTitleText(CharSequence titleText);
    void setSubtitleText(CharSequence subtitleText);
    void setHeaderVisibility(int visibility);
    void setActionTextColor(int color);
    void setSecondaryActionTextColor(int color);
    void setInputText(CharSequence inputText);
    void setLoadingVisibility(int visibility);
    void setContentVisibility(int visibility);
    void setTitleVisibility(int visibility);
    void setSubtitleVisibility(int visibility);
    void setFirstImage(int imageRes);
    void setSecondImage(int imageRes);
    void setThirdImage(int imageRes);
    void setFourthImage(int imageRes);
    void setFifthImage(int imageRes);
    void setSixthImage(int imageRes);
    void setProgress(float progress);
    void showPrimaryList();
    void showSecondaryList();
    void showTertiaryList();
    void scrollToTop();
    void updateHeaderPosition();
    void resetHeaderPosition();
    void showHeader();
    void showSearchResult();
    void showContent();
    void showResult();
}
