/*
 * Fetches a list of task killers only when the user clicks, and filters it down to the apps
 * installed on the device. It then opens a detail screen or an empty screen depending on what
 * remains. A single isLoading flag stops overlapping requests. The flag is set before the request
 * starts and cleared when the request finishes.
 */
package com.ixravex.melvora.fragment.presenter.impl;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import com.annimon.stream.Stream;
import com.ixravex.melvora.activity.presenter.impl.BasePresenterImpl;
import com.ixravex.melvora.fragment.model.WhiteListDescriptionModel;
import com.ixravex.melvora.fragment.presenter.WhiteListDescriptionPresenter;
import com.ixravex.melvora.fragment.view.WhiteListDescriptionView;
import com.ixravex.melvora.model.TaskKiller;
import com.ixravex.melvora.util.ApplicationUtil;

import java.util.ArrayList;

public class WhiteListDescriptionPresenterImpl extends BasePresenterImpl<WhiteListDescriptionView> implements WhiteListDescriptionPresenter {

    /**
     * Assigned by the subclass's init_.
     */
    WhiteListDescriptionModel model;

    /**
     * True from the start of a request until it terminates. While it is true, further clicks do
     * nothing.
     */
    private boolean isLoading = false;

    /**
     * Nothing loads at start; the first request waits for onSetClick.
     */
    @Override
    public void onInit() {
    }

    @Override
    public void onSetClick() {
        // A click that arrives during a request is dropped, not queued.
        if (isLoading) {
            return;
        }
        loadTaskKillers();
    }

    private void loadTaskKillers() {
        // Repeats the guard so the method holds the rule even when called directly.
        if (isLoading) {
            return;
        }
        isLoading = true;
        view.setLoadingVisibility(VISIBLE);
        // The flag and the indicator are reset after success or failure, so the next click can
        // retry.
        addDisposable(model.taskKillers()
                .doAfterTerminate(() -> {
                    isLoading = false;
                    view.setLoadingVisibility(GONE);
                }).subscribe(response -> response
                        .ifPresent(taskKillers -> {
                            // Keep only the task killers that are installed on this device
                            ArrayList<TaskKiller> result = (ArrayList<TaskKiller>) Stream.ofNullable(taskKillers).filter(taskKiller -> {
                                // A null list from the response gives an empty stream, so the
                                // result is empty and the empty screen is shown.
                                return ApplicationUtil.isInstalledApplication(app, taskKiller.getPackageName());
                            }).toList();
                            // For example, if 3 task killers arrive and 1 is installed, the detail
                            // screen gets that 1. If none are installed, the empty screen is
                            // shown.
                            if (result.size() > 0) {
                                view.showDetailFragment(result);
                            }
                            else {
                                view.showEmptyFragment();
                            }
                        }), e -> onApiFail(e)));
    }
}
