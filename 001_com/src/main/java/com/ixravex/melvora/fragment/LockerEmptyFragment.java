/*
 * Shows a description passed in as a fragment argument. Tapping it starts the locker config
 * activity on tab 0, with the picture-select intent given to moveTo, and then calls finish.
 */
package com.ixravex.melvora.fragment;

import android.widget.TextView;

import com.ixravex.melvora.R;
import com.ixravex.melvora.activity.LockerConfigActivity_;
import com.ixravex.melvora.activity.LockerPictureSelectActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.locker_empty_fragment)
public class LockerEmptyFragment extends BaseFragment {

    @ViewById
    TextView des;

    @FragmentArg
    CharSequence desText;

    @AfterViews
    void init() {
        des.setText(desText);
    }

    @Click
    void des() {
        // The picture-select intent is built first and handed to moveTo; the outer builder's get()
        // gives the intent that is started.
        startActivity(LockerConfigActivity_.intent(app)
                .tab(0)
                .moveTo(LockerPictureSelectActivity_.intent(app)
                        .get())
                .get());
        finish();
    }

}
