/*
 * Shows two description texts passed in as extras and, from the set button, opens the system
 * screen for setting a new device lock. If no activity handles that action, startActivity throws
 * and the general settings screen opens instead.
 */
package com.ixravex.melvora.activity;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.ixravex.melvora.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity
public class LockerConfigSystemLockActivity extends BaseActivity {

    /**
     * Shown as given in des1 and des3.
     */
    @Extra CharSequence des1Text;
    @Extra CharSequence des3Text;

    @ViewById TextView des1;
    @ViewById TextView des3;

    @AfterViews
    void init() {
        setToolbarTitle(R.string.system_lock);
        des1.setText(des1Text);
        des3.setText(des3Text);
    }

    @Click
    void set() {
        try {
            // This action string is the platform's ACTION_SET_NEW_PASSWORD value.
            Intent intent = new Intent("android.app.action.SET_NEW_PASSWORD");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
        } catch (Exception e) {
            // Fall back to the general settings screen
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
