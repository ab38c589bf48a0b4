/*
 * Shows the face-talk explanation; the start button records a preference flag, opens
 * FaceTalkSelectActivity for the same member and closes this screen.
 */
package com.ixravex.melvora.activity;

import android.text.TextUtils;

import com.ixravex.melvora.R;
import com.ixravex.melvora.util.PrefUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.facetalk_description)
public class FaceTalkDescriptionActivity extends BaseActivity {
    @Extra
    String memberId;

    @Bean
    PrefUtil prefUtil;

    @AfterViews
    void init() {
        // Without a member the next screen cannot be opened, so the activity closes at once.
        if (TextUtils.isEmpty(memberId)) {
            finish();
        }
    }

    @Click
    void start() {
        // The flag is stored before navigating, and finish after startActivity keeps back from the
        // select screen from returning here.
        prefUtil.setBoolean("completeFacetalkDescription", true);

        startActivity(FaceTalkSelectActivity_.intent(this).memberId(memberId).get());

        finish();
    }
}
