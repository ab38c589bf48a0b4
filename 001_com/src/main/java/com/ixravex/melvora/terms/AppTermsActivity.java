/*
 * Shows the consent screen: an agree-all box, four individual consent boxes (terms, privacy,
 * marketing, night push), two embedded policy pages and a confirm button. Ticking agree-all fans
 * its state out to the four others. Changing any of those four recomputes agree-all and the
 * confirm state in updateCheckBox. Confirming returns the four choices as boolean extras keyed by
 * AppTermsUtils constants with RESULT_OK, which updateTermsAndConditions reads back. In the
 * anonymous category the back arrow is hidden, and the back key finishes this activity together
 * with those below it that share its affinity.
 */
package com.ixravex.melvora.terms;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixravex.melvora.R;

public class AppTermsActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Indices into mCheckBox. Slots 1 to 4 are the individual consents that updateCheckBox scans,
     * and INDEX_MAX is the array length.
     */
    private static final int INDEX_AGREE_ALL = 0;
    private static final int INDEX_TERMS_SERVICE = 1;
    private static final int INDEX_PRIVACY_AND_POLCY = 2;
    private static final int INDEX_MAKETING_RECEIVE = 3;
    @SuppressWarnings("unused")
    private static final int INDEX_NIGH_PUSH_RECEIVE = 4;
    private static final int INDEX_MAX = 5;

    public static final String INTENT_STRING_CATEGORY = "INTENT_STRING_CATEGORY";

    private CheckBox[] mCheckBox = new CheckBox[INDEX_MAX];
    private AppTermsWebView mServiceWebView;
    private AppTermsWebView mPrivacyWebView;
    private TextView mConfirmTextView;

    /**
     * The default is overwritten in onCreate by the intent extra, so callers must pass
     * INTENT_STRING_CATEGORY; mCategory is dereferenced right after it is read.
     */
    private String mCategory = AppTermsUtils.KEY_CATEGORY_COMMON;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_terms);

        mCategory = getIntent().getStringExtra(INTENT_STRING_CATEGORY);
        if (mCategory.equals(AppTermsUtils.KEY_CATEGORY_ANONYMOUS)) {
            findViewById(R.id.arrowBackButton).setVisibility(View.GONE);

        } else {
            findViewById(R.id.arrowBackButton).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.arrowBackButton).setOnClickListener(this);
        findViewById(R.id.agreeAllTextView).setOnClickListener(this);

        TextView serviceTextView = (TextView) findViewById(R.id.serviceTextView);
        serviceTextView.setPaintFlags(serviceTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        serviceTextView.setOnClickListener(this);

        TextView privacyTextView = (TextView) findViewById(R.id.privacyTextView);
        privacyTextView.setPaintFlags(serviceTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacyTextView.setOnClickListener(this);

        mCheckBox[INDEX_AGREE_ALL] = (CheckBox) findViewById(R.id.agreeAllCheckBox);
        mCheckBox[INDEX_TERMS_SERVICE] = (CheckBox) findViewById(R.id.serviceCheckBox);
        mCheckBox[INDEX_PRIVACY_AND_POLCY] = (CheckBox) findViewById(R.id.privacyCheckBox);
        mCheckBox[INDEX_MAKETING_RECEIVE] = (CheckBox) findViewById(R.id.marketingCheckBox);
        mCheckBox[INDEX_NIGH_PUSH_RECEIVE] = (CheckBox) findViewById(R.id.nighPushCheckBox);

        // Each box is reset before its listener is attached, so the reset itself fires no
        // callbacks.
        for (CheckBox checkBox : mCheckBox) {
            checkBox.setChecked(false);
            checkBox.setOnCheckedChangeListener(this);
        }

        mServiceWebView = (AppTermsWebView) findViewById(R.id.service_webview);
        // A 65 percent text zoom shrinks the page text, and the transparent background lets the
        // layout show through.
        mServiceWebView.getSettings().setTextZoom(65);
        mServiceWebView.setBackgroundColor(0x00000000);
        mServiceWebView.loadUrl(AppTermsUtils.TERMS_OF_USE_URL_KO);

        mPrivacyWebView = (AppTermsWebView) findViewById(R.id.privacy_webview);
        mPrivacyWebView.getSettings().setTextZoom(65);
        mPrivacyWebView.setBackgroundColor(0x00000000);
        mPrivacyWebView.loadUrl(AppTermsUtils.PRIVACY_POLICY_URL_KO);

        mConfirmTextView = (TextView) findViewById(R.id.confirmTextView);
        // The button stays disabled until updateCheckBox sees both required boxes ticked.
        mConfirmTextView.setEnabled(false);
        mConfirmTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arrowBackButton:
                finish();
                break;
            case R.id.agreeAllTextView:
                // The label can only tick agree-all; tapping it again while ticked does nothing,
                // so unticking must go through the box itself.
                if (!mCheckBox[INDEX_AGREE_ALL].isChecked())
                    mCheckBox[INDEX_AGREE_ALL].setChecked(true);
                break;
            case R.id.serviceTextView: {
                Intent intent = new Intent(this, AppTermsDetailActivity.class);
                intent.putExtra("titleResId", R.string.app_terms_of_service);
                startActivity(intent);
            }
            break;
            case R.id.privacyTextView: {
                Intent intent = new Intent(this, AppTermsDetailActivity.class);
                intent.putExtra("titleResId", R.string.app_privacy_policy);
                startActivity(intent);
            }
            break;
            case R.id.confirmTextView:
                onConfirmButton();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        switch (compoundButton.getId()) {
            // Setting each child fires this listener again for that child, which runs
            // updateCheckBox. While ticking, the first three calls see an unticked sibling and
            // clear agree-all silently. The fourth call sees all four ticked and sets agree-all
            // back to true.
            case R.id.agreeAllCheckBox:
                mCheckBox[INDEX_TERMS_SERVICE].setChecked(isCheck);
                mCheckBox[INDEX_PRIVACY_AND_POLCY].setChecked(isCheck);
                mCheckBox[INDEX_MAKETING_RECEIVE].setChecked(isCheck);
                mCheckBox[INDEX_NIGH_PUSH_RECEIVE].setChecked(isCheck);
                break;

            case R.id.serviceCheckBox:
            case R.id.privacyCheckBox:
            case R.id.marketingCheckBox:
            case R.id.nighPushCheckBox:
                // Any change to one of the four individual consents recomputes the aggregate box
                // and the confirm button.
                updateCheckBox();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (mCategory.equals(AppTermsUtils.KEY_CATEGORY_ANONYMOUS)) {
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    private void updateCheckBox() {
        // The listener is removed so that setting agree-all here does not fan out again. Without
        // this, unticking one consent while all were ticked would clear agree-all and with it all
        // four consents.
        mCheckBox[INDEX_AGREE_ALL].setOnCheckedChangeListener(null);
        boolean result = true;
        // Scans slots 1 to 4 and stops at the first unticked box, so agree-all ends ticked only
        // when all four are ticked.
        for (int index = INDEX_TERMS_SERVICE; index < INDEX_MAX; index++) {
            if (mCheckBox[index].isChecked()) continue;
            result = false;
            break;
        }

        if (result) {
            mCheckBox[INDEX_AGREE_ALL].setChecked(true);
        } else {
            mCheckBox[INDEX_AGREE_ALL].setChecked(false);
        }

        // Marketing and night push are optional; only terms and privacy decide whether confirm is
        // enabled.
        if (mCheckBox[INDEX_TERMS_SERVICE].isChecked() && mCheckBox[INDEX_PRIVACY_AND_POLCY].isChecked()) {
            mConfirmTextView.setEnabled(true);
        } else {
            mConfirmTextView.setEnabled(false);
        }

        // Reattaching is posted to the view's message queue instead of done inline, so it runs
        // only after the current chain of check callbacks has returned.
        mCheckBox[INDEX_AGREE_ALL].post(new Runnable() {
            @Override
            public void run() {
                mCheckBox[INDEX_AGREE_ALL].setOnCheckedChangeListener(AppTermsActivity.this);
            }
        });
    }

    private void onConfirmButton() {
        // Repeats the enabled check, so a click only returns a result while terms and privacy are
        // both ticked.
        if (!mConfirmTextView.isEnabled()) return;

        Intent data = new Intent();
        // Location is not collected on this screen, so no extra is put for it;
        // updateTermsAndConditions sends false in its place.
        data.putExtra(AppTermsUtils.KEY_0_SUB_TERMS_OF_USE, mCheckBox[INDEX_TERMS_SERVICE].isChecked());
        data.putExtra(AppTermsUtils.KEY_1_SUB_PRIVACY_AND_POLICY, mCheckBox[INDEX_PRIVACY_AND_POLCY].isChecked());
        data.putExtra(AppTermsUtils.KEY_3_SUB_MARKETING_RECEIVE, mCheckBox[INDEX_MAKETING_RECEIVE].isChecked());
        data.putExtra(AppTermsUtils.KEY_4_SUB_NIGHT_PUSH_RECEIVE, mCheckBox[INDEX_NIGH_PUSH_RECEIVE].isChecked());
        setResult(RESULT_OK, data);

        finish();
    }
}
