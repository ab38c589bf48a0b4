/*
 * First-run screen whose title, description, image and loading indicator are set by InitPresenter.
 * The start and already-registered buttons are both blocked with a toast until the terms box is
 * checked. Checking the box opens the terms screen for result; any result other than RESULT_OK
 * unchecks it again, and the returned intent is stored on BaseApp.agreeTermsIntent.
 */
package com.ixravex.melvora.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.BaseApp;
import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.presenter.InitPresenter;
import com.ixravex.melvora.activity.view.InitView;
import com.ixravex.melvora.terms.AppTermsActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.init)
public class InitActivity extends BaseActivity implements InitView {
    @ViewById
    TextView title, des;
    @ViewById
    SimpleDraweeView image;
    @ViewById
    View loading;
    @ViewById
    AppCompatCheckBox termsAgree;

    @Bean
    InitPresenter presenter;

    @AfterViews
    void init() {
        presenter.setView(this);

        presenter.onInit();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Click
    void start() {
        // Both buttons use the same guard, so neither reaches the presenter while the box is
        // unchecked.
        if (!termsAgree.isChecked()) {
            Toast.makeText(this, R.string.please_agree_to_the_terms_before_using_melvora, Toast.LENGTH_SHORT).show();
            return;
        }

        presenter.onStartClick();
    }

    @Click
    void alreadyRegistered() {
        if (!termsAgree.isChecked()) {
            Toast.makeText(this, R.string.please_agree_to_the_terms_before_using_melvora, Toast.LENGTH_SHORT).show();
            return;
        }
        presenter.onAlreadyRegisteredClick();
    }

    @Click
    void termsAgree() {
        // The click arrives after the box has toggled, so only a change to checked opens the terms
        // screen; unchecking does nothing more.
        if (termsAgree.isChecked()) {
            Intent intent = new Intent(this, AppTermsActivity.class);
            intent.putExtra("INTENT_STRING_CATEGORY", "auth");
            startActivityForResult(intent, 7724);
        }
    }

    @Override
    public void setTitleText(int resId) {
        title.setText(resId);
    }

    @Override
    public void setDesText(int resId) {
        des.setText(resId);
    }

    @Override
    public void setImageResource(int resId) {
        image.setActualImageResource(resId);
    }

    @Override
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 7724 matches the request code used in termsAgree.
        if (requestCode == 7724) {
            if (resultCode != Activity.RESULT_OK) {
                termsAgree.setChecked(false);
            }

            // The data is stored whatever the result, so after a cancel this can be null.
            BaseApp.agreeTermsIntent = data;
        }
    }
}
