/*
 * Lets the user pick the lock-screen clock position and clock form from string-array lists,
 * storing each choice as its index in preferences. Each pick refreshes the shown label from the
 * stored index and sets RESULT_OK so the calling screen can tell something changed.
 */
package com.ixravex.melvora.activity;

import com.ixravex.melvora.R;
import com.ixravex.melvora.internal.dialog.MelvoraDialog;
import com.ixravex.melvora.util.PrefUtil;
import com.ixravex.melvora.widget.ConfigView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class LockerConfigClockActivity extends BaseActivity {

    @Bean PrefUtil prefUtil;

    @ViewById ConfigView clockPosition;
    @ViewById ConfigView clockForm;

    @AfterViews
    void init() {
        setToolbarTitle(R.string.config_lockscreen_clock);
        setClockPosition();
        setClockForm();
    }

    @Click
    void clockPosition() {
        new MelvoraDialog(this)
                .setTitle1(R.string.config_lockscreen_clock_position_dialog_title)
                .setItems(R.array.clock_position, (dialogInterface, i) -> {
                    // The index is stored, not the text: choosing the third entry stores 2, and
                    // setClockPosition then shows element 2 of the same array.
                    prefUtil.setInt("clockPosition", i);
                    setClockPosition();
                    // RESULT_OK is set on every pick, even when the chosen entry equals the stored
                    // one.
                    setResult(RESULT_OK);
                }).show();
    }

    @Click
    void clockForm() {
        new MelvoraDialog(this)
                .setTitle1(R.string.config_lockscreen_clock_form_dialog_title)
                .setItems(R.array.clock_form, (dialogInterface, i) -> {
                    prefUtil.setInt("clockForm", i);
                    setClockForm();
                    setResult(RESULT_OK);
                }).show();
    }

    private void setClockPosition() {
        // The stored int indexes the string array directly, so it must stay within the array's
        // length.
        clockPosition.setText(getResources().getStringArray(R.array.clock_position)[prefUtil.getInt("clockPosition")]);
    }

    private void setClockForm() {
        clockForm.setText(getResources().getStringArray(R.array.clock_form)[prefUtil.getInt("clockForm")]);
    }
}
