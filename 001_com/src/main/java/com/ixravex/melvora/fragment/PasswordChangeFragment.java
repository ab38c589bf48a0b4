/*
 * Collects an email and two password entries and passes user actions and lifecycle events to a
 * PasswordChangePresenter, which reacts by showing the loading view or scrolling to the form. The
 * presenter is given this view before onInit, and keyboard detection is enabled so that
 * onKeyboardShown reaches it.
 */
package com.ixravex.melvora.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.fragment.presenter.PasswordChangePresenter;
import com.ixravex.melvora.fragment.presenter.impl.PasswordChangePresenterImpl;
import com.ixravex.melvora.fragment.view.PasswordChangeView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.password_change_fragment)
public class PasswordChangeFragment extends BaseFragment implements PasswordChangeView {
    @ViewById ScrollView scrollView;
    @ViewById EditText emailEdit;
    @ViewById EditText passwordEdit;
    @ViewById EditText passwordConfirmEdit;
    @ViewById View loading;

    @Bean(PasswordChangePresenterImpl.class) PasswordChangePresenter presenter;

    @AfterViews
    void init() {
        // The view must be set first, so the presenter can call back during onInit.
        presenter.setView(this);

        setDetectKeyboard(true);
        presenter.onInit();
    }

    @Override
    protected void onKeyboardShown() {
        presenter.onKeyboardShown();
    }

    @Override
    public void onDestroy() {
        // The presenter is told about the destroy before the base fragment tears down.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Click
    void confirm() {
        // The raw text is passed without trimming; checking it and comparing the two passwords is
        // left to the presenter.
        String email = emailEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String passwordConfirm = passwordConfirmEdit.getText().toString();

        presenter.onConfirmClick(email, password, passwordConfirm);
    }

    @Click
    void cancel() {
        presenter.onCancelClick();
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    public void scrollToEditTop() {
        // The x offset stays 0; the scroll view scrolls so that the top of the email field sits at
        // its top edge.
        scrollView.scrollTo(0, emailEdit.getTop());
    }
}
