/*
 * Shows the fan-letter editor as a passive view driven by FanLetterWritePresenter. User events
 * from the message field and from the send, idol, stamp and text controls are forwarded to the
 * presenter. The presenter calls back through the FanLetterWriteView methods to load images, set
 * texts, toggle layouts, and show dialogs or picker fragments. initialize attaches this view
 * before onViewReady, and onDestroy detaches it. Most callbacks first check isFinishing, so
 * presenter calls that arrive after the screen starts closing change nothing.
 */
package com.ixravex.melvora.activity;

import android.content.DialogInterface;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.i_2;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.resource.bitmap.e;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.FanLetterWritePresenter;
import com.ixravex.melvora.activity.view.FanLetterWriteView;
import com.ixravex.melvora.fragment.FanLetterBackgroundFragmentBuilder;
import com.ixravex.melvora.fragment.FanLetterIdolFragmentBuilder;
import com.ixravex.melvora.fragment.FanLetterWriteIdolFragment;
import com.ixravex.melvora.internal.AlertDialogBuilder;
import com.ixravex.melvora.internal.CrossFadeTransition;
import com.ixravex.melvora.internal.PopupDialogBuilder;
import com.ixravex.melvora.internal.transformation.BlurTransformation;
import com.ixravex.melvora.model.IdolMember;
import com.ixravex.melvora.model.fanletter.FanLetterBackground;
import com.ixravex.melvora.view.ProgressView;

public class FanLetterWriteActivity extends BaseActivity implements FanLetterWriteView {
    /**
     * Used by every forwarding method and by both dialog buttons without a null check, so it must
     * be set before initialize runs and before any user event arrives.
     */
    FanLetterWritePresenter presenter;

    EditText messageEdit;
    TextView nameView, recipientView, titleView, pointView;
    ImageView backgroundView, imageView, iconView, logoView, stampView, overlayView;
    ProgressView bottomLayout;
    RelativeLayout pointLayout, idolLayout;

    LayoutInflater layoutInflater;
    InputMethodManager inputMethodManager;

    /**
     * Attaches first so the presenter already holds this view when onViewReady runs.
     */
    void initialize() {
        presenter.attachView(this);
        presenter.onViewReady();
    }

    @Override
    public void setDimAlpha(float alpha) {
        // The isFinishing guard means a callback arriving after finish() leaves the overlay
        // untouched; alpha runs from 0, fully transparent, to 1, fully opaque.
        if (!isFinishing()) {
            ViewCompat.setAlpha(overlayView, alpha);
        }
    }

    @Override
    public void loadBackground(int id) {
        if (!isFinishing()) {
            // Passes the drawable resource id, boxed as an Integer, into the loader chain that
            // ends at backgroundView.
            i_2.b(getApplicationContext())
                    .i()
                    .a(Integer.valueOf(id))
                    .a(backgroundView);
        }
    }

    /**
     * Forwards the field's Editable as it is, not a String copy, on every change.
     */
    void onMessageChanged(Editable text) {
        presenter.onMessageChanged(text);
    }

    public void onIdolSelected(IdolMember idolMember) {
        presenter.onIdolSelected(idolMember);
    }

    public void onBackgroundSelected(FanLetterBackground background) {
        presenter.onBackgroundSelected(background);
    }


    @Override
    public void loadImage(String url) {
        // Loads a remote URL into backgroundView, the same view loadBackground fills from a
        // resource id, with the alpha_in animation and a cross-fade.
        if (!isFinishing()) {
            i_2.b(getApplicationContext())
                    .a(url)
                    .l()
                    .a(R.anim.alpha_in)
                    .a(new CrossFadeTransition())
                    .a(backgroundView);
        }
    }

    @Override
    public void showConfirmDialog(final String message, boolean isLong, int limit, int point) {
        if (!isFinishing()) {
            // The base confirm text always shows; when isLong, a newline and the long-letter text
            // are appended, with limit filling the first format argument and point the second,
            // e.g. limit 300 and point 10 in that order.
            String title = getString(R.string.fanletter_write_confirm_dialog_message);

            if (isLong) {
                title += ("\n" + String.format(getString(R.string.fanletter_write_confirm_dialog_message_long), limit, point));
            }
            new AlertDialogBuilder(this)
                    .title(R.string.fanletter_write_confirm_dialog)
                    .message(title)
                    .positiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sends the text captured when the dialog was built, not a fresh read
                            // of the field.
                            presenter.send(message);
                        }
                    })
                    .negativeButton(getString(R.string.cancel), null)
                    .show();
        }
    }

    @Override
    public void setInputFilters(InputFilter[] filters) {
        // Replaces whatever filters the field had with the given array; unlike most callbacks
        // here, it runs even while finishing.
        messageEdit.setFilters(filters);
    }

    void onSendClicked() {
        // Converts to String at click time, so the presenter gets a snapshot that later edits
        // cannot change.
        presenter.onSendClicked(messageEdit.getText().toString());
    }

    @Override
    public void loadStamp(int id) {
        if (!isFinishing()) {
            i_2.b(getApplicationContext())
                    .i()
                    .a(Integer.valueOf(id))
                    .a(stampView);
        }
    }

    @Override
    public void showBackgroundFragment(IdolMember idolMember) {
        if (!isFinishing()) {
            // Adds the background picker over rootLayout instead of replacing content, and records
            // it on the back stack, so a back press pops it through the super call in
            // onBackPressed.
            getSupportFragmentManager().beginTransaction()
                    .add(
                            R.id.rootLayout,
                            FanLetterBackgroundFragmentBuilder.builder().build(),
                            "FanLetterWriteBackgroundFragment"
                    )
                    .addToBackStack("FanLetterWriteBackgroundFragment")
                    .commit();

        }
    }

    @Override
    public void loadOverlay(String url) {
        if (!isFinishing()) {
            // TextUtils.isEmpty treats null and "" alike, and both hide imageView instead of
            // loading anything into it.
            if (TextUtils.isEmpty(url)) {
                imageView.setVisibility(View.GONE);
            } else {
                i_2.b(getApplicationContext())
                        .a(url)
                        .l()
                        .a(new g[]{
                                new e(getApplicationContext()),
                                new BlurTransformation(getApplicationContext()),
                        })
                        .a(R.anim.alpha_in)
                        .a(new CrossFadeTransition())
                        .a(imageView);
            }
        }
    }

    void onTextSaved() {
        // Hands the presenter the field's current contents as a String.
        presenter.onTextSaved(messageEdit.getText().toString());
    }

    @Override
    public void loadOverlayImage(int id) {
        if (!isFinishing()) {
            // overlayView also takes the dim alpha from setDimAlpha, so the image loaded here is
            // shown at whatever alpha was last set.
            i_2.b(getApplicationContext())
                    .i()
                    .a(Integer.valueOf(id))
                    .a(overlayView);
        }
    }

    @Override
    public void setRecipientName(CharSequence name) {
        if (!isFinishing()) {
            recipientView.setText(name);
        }
    }

    @Override
    public void setName(CharSequence title) {
        if (!isFinishing()) {
            nameView.setText(title);
        }
    }

    @Override
    public void setPoint(CharSequence point) {
        if (!isFinishing()) {
            pointView.setText(point);
        }
    }

    void onIdolClicked() {
        presenter.onIdolClicked();
    }

    @Override
    public void setMessageHint(CharSequence hint) {
        if (!isFinishing()) {
            messageEdit.setHint(hint);
        }
    }

    void onStampClicked() {
        presenter.onStampClicked();
    }

    void onTextCleared() {
        presenter.onTextCleared();
    }

    @Override
    public void setIdolLayoutVisibility(int visibility) {
        if (!isFinishing()) {
            idolLayout.setVisibility(visibility);
        }
    }

    @Override
    public void showIdolFragment() {
        if (!isFinishing()) {
            // This tag must match the one onBackPressed looks up, or back presses would pop the
            // picker instead of routing to handleBackPressed.
            getSupportFragmentManager().beginTransaction()
                    .add(
                            R.id.rootLayout,
                            FanLetterIdolFragmentBuilder.builder().build(),
                            "FanLetterWriteIdolFragment"
                    )
                    .addToBackStack("FanLetterWriteIdolFragment")
                    .commit();

        }
    }

    @Override
    public void setPointLayoutVisibility(int visibility) {
        if (!isFinishing()) {
            pointLayout.setVisibility(visibility);
        }
    }

    @Override
    public void hideKeyboard() {
        if (!isFinishing()) {
            // Uses the message field's window token; flag 0 asks to hide the keyboard no matter
            // how it was opened.
            inputMethodManager.hideSoftInputFromWindow(messageEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void loadLogo(int id) {
        if (!isFinishing()) {
            i_2.b(getApplicationContext())
                    .i()
                    .a(Integer.valueOf(id))
                    .a(logoView);
        }
    }

    @Override
    public void showExitDialog() {
        if (!isFinishing()) {
            // Confirm hands exiting to the presenter; cancel leaves the editor open.
            new AlertDialogBuilder(this)
                    .title(R.string.fanletter_write_exit_dialog)
                    .messageRes(R.string.fanletter_write_exit_dialog_message)
                    .positiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.exit();
                        }
                    })
                    .negativeButton(getString(R.string.cancel), null)
                    .show();
        }
    }

    @Override
    public void setBottomLayoutVisibility(int visibility) {
        if (!isFinishing()) {
            bottomLayout.setVisibility(visibility);
        }
    }

    @Override
    public void showInsufficientPointDialog() {
        if (!isFinishing()) {
            // Informational popup only; it sends no result back to the presenter.
            PopupDialogBuilder
                    .with(this)
                    .title(R.string.fanletter_write_insufficient_point_popup)
                    .message(R.string.fanletter_write_insufficient_point_popup_message)
                    .showPopup();
        }
    }

    @Override
    public void setPointStyle(int style) {
        if (!isFinishing()) {
            // A null typeface with a style makes the platform use the default family in that
            // style, e.g. Typeface.BOLD.
            pointView.setTypeface(null, style);
        }
    }

    @Override
    public void setPointColor(int color) {
        if (!isFinishing()) {
            pointView.setTextColor(color);
        }
    }

    @Override
    public synchronized void onBackPressed() {
        // Whenever the idol picker is found by its tag, it handles back itself, whichever fragment
        // was added last; otherwise the top back-stack entry is popped by the super call.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // The idol picker handles back itself; other fragments are simply popped
            FanLetterWriteIdolFragment fragment = (FanLetterWriteIdolFragment) getSupportFragmentManager().findFragmentByTag("FanLetterWriteIdolFragment");
            if (fragment != null) {
                fragment.handleBackPressed();
            } else {
                super.onBackPressed();
            }
        } else {
            // With no fragments stacked, the presenter receives the current text instead of the
            // activity finishing directly.
            presenter.onBackPressed(messageEdit.getText().toString());
        }
    }

    @Override
    public void onDestroy() {
        // The presenter stays attached until after the base class has finished its own teardown.
        super.onDestroy();
        presenter.detachView();
    }
}
