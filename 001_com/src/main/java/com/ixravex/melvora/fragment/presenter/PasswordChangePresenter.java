package com.ixravex.melvora.fragment.presenter;

import com.ixravex.melvora.activity.presenter.BasePresenter;
import com.ixravex.melvora.fragment.view.PasswordChangeView;

public interface PasswordChangePresenter extends BasePresenter<PasswordChangeView> {

    /**
     * The e-mail and both passwords arrive as typed, so the checks are left to the implementation.
     */
    void onConfirmClick(String email, String password, String passwordConfirm);

    void onCancelClick();

    void onKeyboardShown();
}
