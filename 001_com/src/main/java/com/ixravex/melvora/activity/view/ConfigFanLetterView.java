package com.ixravex.melvora.activity.view;

import com.ixravex.melvora.model.fanletter.FanLetterTab;

import java.util.List;

/**
 * The older fan letter hub: letter tabs, a write button and storage/settings items with badges.
 */
public interface ConfigFanLetterView extends BaseView {

    void setProgressVisibility(int visibility);

    void showFab();

    void setFanLetterTabs(List<FanLetterTab> tabs, String selectedId);

    void loadFabIcon(int iconResId);

    void setupActionItems();

    void showStorageButton();

    void showStorageLabel(CharSequence label);

    void showSettingsButton();

    void showSettingsLabel(CharSequence label);

    void refreshCurrentFragment();

    void setCurrentPage(int page);
}
