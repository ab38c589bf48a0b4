/*
 * Extends BaseView with a switch between a detail fragment fed a TaskKiller list and an empty
 * fragment, plus loading visibility.
 */
package com.ixravex.melvora.fragment.view;

import com.ixravex.melvora.activity.view.BaseView;
import com.ixravex.melvora.model.TaskKiller;

import java.util.ArrayList;

public interface WhiteListDescriptionView extends BaseView {
    void showDetailFragment(ArrayList<TaskKiller> tks);
    void showEmptyFragment();

    void setLoadingVisibility(int visibility);
}
