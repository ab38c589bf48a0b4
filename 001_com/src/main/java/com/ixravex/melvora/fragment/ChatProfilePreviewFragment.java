/*
 * Shows a profile preview (photo, nick and name) in a bottom sheet dialog and serves as the view
 * half of a presenter pair. In init the presenter gets this view and the three profile strings,
 * then onInit starts it. The presenter pushes display values back through setNickText, setNameText
 * and setImage. It is released in onDestroyView before the base teardown runs.
 */
package com.ixravex.melvora.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.presenter.ChatProfilePreviewPresenter;
import com.ixravex.melvora.fragment.view.ChatProfilePreviewView;
import com.ixravex.melvora.util.LogUtil;

public class ChatProfilePreviewFragment extends BaseBottomSheetDialogFragment implements ChatProfilePreviewView {

    SimpleDraweeView image;

    TextView nick;

    TextView name;

    String profileName;

    String profileMember;

    String profilePhotoUrl;

    ChatProfilePreviewPresenter presenter;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The background is changed in the show listener because the sheet container is looked up
        // inside the dialog window; any failure while installing the listener is only logged, so
        // the dialog is still returned.
        try {
            // Make the bottom sheet container transparent once the dialog is shown
            dialog.setOnShowListener(di -> Optional.ofNullable(di)
                    .select(Dialog.class)
                    .map(Dialog::getWindow)
                    .map(window -> window.findViewById(R.id.design_bottom_sheet))
                    .select(View.class)
                    .ifPresent(view -> view.setBackgroundResource(android.R.color.transparent)));
        } catch (final Throwable e) {
            LogUtil.print(e);
        }

        return dialog;
    }

    /**
     * setView and setExtra come before onInit so the presenter already has its view and data when
     * it starts and can call the setters at once.
     */
    void init() {
        presenter.setView(this);
        presenter.setExtra(profileName, profileMember, profilePhotoUrl);

        presenter.onInit();
    }

    @Override
    public void onDestroyView() {
        // The presenter is stopped before super.onDestroyView, while the view fields still point
        // at the old views.
        presenter.onDestroy();

        super.onDestroyView();
    }

    @Override
    public void setNickText(CharSequence text) {
        nick.setText(text);
    }

    @Override
    public void setNameText(CharSequence text) {
        name.setText(text);
    }

    @Override
    public void setImage(String image) {
        this.image.setImageURI(image);
    }
}
