package com.ixravex.melvora.activity;

import com.ixravex.melvora.R;

import org.androidannotations.annotations.EActivity;

/**
 * Resets a forgotten password. The layout holds PasswordChangeFragment, which sends the e-mail and
 * the new password to /v1/common/forgot and closes this screen on success.
 */
@EActivity(R.layout.init_password_forgot_activity)
public class PasswordForgotActivity extends BaseActivity {
}
