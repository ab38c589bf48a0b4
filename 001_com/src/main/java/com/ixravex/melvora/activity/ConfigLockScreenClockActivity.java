/*
 * Shows and edits the lock-screen clock settings through a ClockPresenter. initialize attaches
 * this activity as the presenter's view and loads the settings. Clicks on the position or form
 * rows go to the presenter, which answers with showPositionDialog or showFormDialog, or with new
 * row text through setPositionText and setFormText. presenter, clockPosition and clockForm must be
 * assigned before initialize runs.
 */
package com.ixravex.melvora.activity;

import android.content.DialogInterface;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.ClockPresenter;
import com.ixravex.melvora.activity.callback.ClockSettingCallback;
import com.ixravex.melvora.internal.AlertDialogBuilder;
import com.ixravex.melvora.internal.AlertDialogBuilder.DialogItem;
import com.ixravex.melvora.view.ClockSettingView;

public class ConfigLockScreenClockActivity extends BaseActivity implements ClockSettingCallback {

    ClockSettingView clockPosition;
    ClockSettingView clockForm;

    ClockPresenter presenter;


    void initialize() {
        toolbarIcon.setVisibility(android.view.View.VISIBLE);
        setToolbarTitle(getString(R.string.config_lockscreen_clock));
        // The view is attached before loading, so callbacks triggered by loadSettings find a view
        // to update.
        presenter.attachView(this);
        presenter.loadSettings();
    }

    @Override
    public void showPositionDialog(DialogItem[] items) {
        // No dialog is shown while the activity is finishing, since showing a dialog on a closing
        // window can fail with a bad window token.
        if (!isFinishing()) {
            new AlertDialogBuilder(this)
                    .setTitle(R.string.config_lockscreen_clock_position_dialog_title)
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the zero-based index of the tapped entry in items and is
                            // passed to the presenter unchanged.
                            presenter.onPositionSelected(which);
                        }
                    }).show();
        }
    }

    void onPositionClicked() {

        presenter.onPositionClick();
    }

    @Override
    public void showFormDialog(DialogItem[] items) {
        if (!isFinishing()) {
            new AlertDialogBuilder(this)
                    .setTitle(R.string.config_lockscreen_clock_form_dialog_title)
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.onFormSelected(which);
                        }
                    }).show();
        }
    }

    void onFormClicked() {
        presenter.onFormClick();
    }

    @Override
    public void setPositionText(CharSequence position) {
        // Text updates are dropped once the activity is finishing.
        if (!isFinishing()) {
            clockPosition.setText(position);
        }
    }

    @Override
    public void setFormText(CharSequence form) {
        if (!isFinishing()) {
            clockForm.setText(form);
        }
    }
}
