/*
 * Menu screen that links to the terms and privacy pages and to the open-source licence list from
 * the Play services licences library. The terms and privacy pages each open in
 * AppTermsDetailActivity with the matching title id. The back arrow acts like the back key.
 */
package com.ixravex.melvora.terms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.ixravex.melvora.R;

public class AppTermsListActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_terms_list);

        findViewById(R.id.arrowBackButton).setOnClickListener(this);
        findViewById(R.id.tosTextView).setOnClickListener(this);
        findViewById(R.id.privacyTextView).setOnClickListener(this);
        findViewById(R.id.oslTextView).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.arrowBackButton:
                onBackPressed();
                break;
            case R.id.tosTextView: {
                Intent intent = new Intent(this, AppTermsDetailActivity.class);
                // The title id is the only extra passed. AppTermsDetailActivity uses it both as
                // the heading and to choose the page, so it must be one of the two ids that
                // activity recognises.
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
            case R.id.oslTextView: {
                // The title is set through the library's static setter before the activity is
                // started, so the licence list opens under this app's own string.
                OssLicensesMenuActivity.setActivityTitle(getString(R.string.app_open_source_lisence));
                startActivity(new Intent(this, OssLicensesMenuActivity.class));
            }
            break;
        }
    }
}
