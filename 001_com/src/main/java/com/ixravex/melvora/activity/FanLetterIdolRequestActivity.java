/*
 * Screen where the user types an idol name. submitName hands the edit text's content to the
 * presenter. showConfirmDialog, a view callback, asks the user to confirm a name, and only its
 * confirm button calls presenter.confirmName. finishWithResult closes the screen with a result
 * code.
 */
package com.ixravex.melvora.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.FanLetterIdolRequestPresenter;
import com.ixravex.melvora.activity.view.FanLetterIdolRequestView;
import com.ixravex.melvora.internal.AlertDialogBuilder;
import com.ixravex.melvora.view.ProgressView;

import java.util.Locale;

public class FanLetterIdolRequestActivity extends BaseActivity implements FanLetterIdolRequestView {

    EditText nameEdit;
    ProgressView progressBar;

    FanLetterIdolRequestPresenter presenter;

    /**
     * Attaches before start, so the presenter already holds this view when start runs; presenter
     * must be assigned before this call.
     */
    void initPresenter() {
        presenter.attachView(this);
        presenter.start();
    }

    /**
     * Skips the update while finishing, so a late callback does not touch a closing screen.
     */
    @Override
    public void setProgressVisibility(int visibility) {
        if (!isFinishing()) {
            progressBar.setVisibility(visibility);
        }
    }

    /**
     * Cancel has no listener, so only the confirm button reaches the presenter.
     */
    @Override
    public void showConfirmDialog(final String name) {
        if (!isFinishing()) {
            new AlertDialogBuilder(this)
                    .setTitle(getString(R.string.fanletter_idol_request_dialog_title))
                    .setMessage(
                            String.format(Locale.getDefault(), getString(R.string.fanletter_idol_request_dialog_message), name))
                    .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.confirmName(name);
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show();
        }
    }

    void submitName() {
        presenter.submitName(nameEdit.getText().toString());
    }

    /**
     * setResult comes before finish so that the caller receives resultCode.
     */
    @Override
    public void finishWithResult(int resultCode) {
        setResult(resultCode);
        super.finish();
    }

    /**
     * Detaches after the inherited teardown, so the presenter stops holding the destroyed view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
