package com.ixravex.melvora.activity;

import com.ixravex.melvora.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Password change from the profile. The layout holds PasswordChangeFragment, which sends the
 * e-mail and the new password and closes this screen on success.
 */
@EActivity(R.layout.password_change_activity)
public class PasswordChangeActivity extends BaseActivity {

    @AfterViews
    void init() {
        setToolbarTitle(R.string.profile_change_password);
    }
}
