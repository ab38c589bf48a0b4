/*
 * Settings screen whose usage row shows one of two strings depending on the "ilcoOn" preference.
 * Tapping that row opens the description activity for a result and refreshes the text on
 * RESULT_OK. The picture and button rows open their selection activities with isIlko set to true.
 */
package com.ixravex.melvora.fragment;

import android.app.Activity;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.LockerButtonSelectActivity_;
import com.ixravex.melvora.activity.LockerIlkoDescriptionActivity_;
import com.ixravex.melvora.activity.LockerPictureSelectActivity_;
import com.ixravex.melvora.util.PrefUtil;
import com.ixravex.melvora.widget.ConfigView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

public class LockerConfigIlkoFragment extends BaseFragment {
    /**
     * Ties startActivityForResult in ilkoUsage to onUsageResult; cancelled results leave the text
     * unchanged.
     */
    private static final int REQUEST_USAGE = 135;

    @ViewById
    ConfigView ilkoUsage;
    @Bean
    PrefUtil prefUtil;

    @AfterViews
    void init() {
        setIlkoUsageText();
    }

    @OnActivityResult(REQUEST_USAGE)
    void onUsageResult(int result) {
        if (result == Activity.RESULT_OK) {
            setIlkoUsageText();
        }
    }

    @Click(R.id.ilkoUsage)
    void ilkoUsage() {
        startActivityForResult(LockerIlkoDescriptionActivity_.intent(app).get(), REQUEST_USAGE);
    }

    @Click(R.id.ilkoPicture)
    void ilkoPicture() {
        startActivity(LockerPictureSelectActivity_.intent(app)
                .isIlko(true)
                .get());
    }

    @Click(R.id.ilkoButton)
    void ilkoButton() {
        startActivity(LockerButtonSelectActivity_.intent(app)
                .isIlko(true)
                .get());
    }

    private void setIlkoUsageText() {
        // Key is spelled "ilcoOn" here; prefUtil.getBoolean picks the true or false usage string.
        ilkoUsage.setText(getString(prefUtil.getBoolean("ilcoOn") ? R.string.config_lockscreen_ilko_usage_true : R.string.config_lockscreen_ilko_usage_false));
    }
}
