/*
 * Collects a typed idol request and confirms it with the user. setUpViews sets the title, attaches
 * this view to the presenter and starts it, and submitRequest passes the input text on. The
 * presenter replies through showConfirmDialog and setProgressVisibility.
 */
package com.ixravex.melvora.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.IdolChangeRequestPresenter;
import com.ixravex.melvora.activity.view.IdolChangeRequestView;
import com.ixravex.melvora.internal.AlertDialogBuilder;
import com.ixravex.melvora.view.ProgressView;

import java.util.Locale;

public class FanLetterIdolChangeRequestActivity extends BaseActivity implements IdolChangeRequestView {

    IdolChangeRequestPresenter presenter;

    EditText requestInput;

    ProgressView progressBar;

    void setUpViews() {
        setToolbarTitle(getString(R.string.fanletter_idol_chnage_request));
        presenter.attachView(this);
        presenter.start();
    }

    @Override
    public void setProgressVisibility(int visibility) {
        if (!isFinishing()) {
            progressBar.setVisibility(visibility);
        }
    }

    /**
     * String.format with the default locale puts idolName into the message resource. For example,
     * a format of "Request %s?" with "A" gives "Request A?". The same idolName goes to
     * confirmRequest, so the value confirmed is the one shown. Cancel has no listener, so it makes
     * no presenter call.
     */
    @Override
    public void showConfirmDialog(final String idolName) {
        if (isFinishing()) {
            return;
        }
        new AlertDialogBuilder(this).title(getString(R.string.fanletter_idol_request_dialog_title))
                                    .message(String.format(Locale.getDefault(), getString(R.string.fanletter_idol_request_dialog_message), idolName))
                                    .positiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            presenter.confirmRequest(idolName);
                                        }
                                    })
                                    .negativeButton(getString(R.string.cancel), null)
                                    .show();
    }

    /**
     * Passes the field's text unchanged, whether empty or not.
     */
    void submitRequest() {
        presenter.requestIdol(requestInput.getText().toString());
    }

    /**
     * Presenter teardown runs after the base onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
