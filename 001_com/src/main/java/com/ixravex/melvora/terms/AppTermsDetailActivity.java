/*
 * Shows one policy page in a web view, under a title taken from the intent's "titleResId" extra,
 * with a back arrow that acts like the back key.
 */
package com.ixravex.melvora.terms;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixravex.melvora.R;

public class AppTermsDetailActivity extends AppCompatActivity {

    private int mTitleResId;
    private WebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_terms_detail);
        // Without the extra, the title falls back to the general service-info string. loadUrl
        // matches that id to neither page, so the web view stays empty.
        mTitleResId = getIntent().getIntExtra("titleResId", R.string.app_service_info);

        findViewById(R.id.arrowBackButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.titleTextView)).setText(mTitleResId);

        mWebview = (WebView) findViewById(R.id.detailWebView);
        loadUrl();
    }

    private void loadUrl() {
        // The title id doubles as the page selector: the terms and privacy titles load their own
        // page, and any other id loads nothing.
        switch (mTitleResId) {
            case R.string.app_terms_of_service:
                mWebview.loadUrl(AppTermsUtils.TERMS_OF_USE_URL_KO);
                break;
            case R.string.app_privacy_policy:
                mWebview.loadUrl(AppTermsUtils.PRIVACY_POLICY_URL_KO);
                break;
        }
    }

}
