/*
 * Fills two text views from stored text. Through des2 it opens LockerConfigActivity_ on tab 1 and
 * passes it, through moveTo, a LockerPictureSelectActivity_ intent with isIlko true.
 */
package com.ixravex.melvora.fragment;

import android.widget.TextView;

import com.ixravex.melvora.activity.LockerConfigActivity_;
import com.ixravex.melvora.activity.LockerPictureSelectActivity_;

public class LockerIlkoEmptyFragment extends BaseFragment {

    TextView des2;
    TextView des3;

    CharSequence des2Text;
    CharSequence des3Text;


    void init(){
        // Both views must be bound before init runs, and the subclass calls init only after
        // looking them up.
        des2.setText(des2Text);
        des3.setText(des3Text);
    }

    void des2(){
        startActivity(LockerConfigActivity_.intent(app)
                .tab(1)
                .moveTo(LockerPictureSelectActivity_.intent(app)
                        .isIlko(true)
                        .get())
                .get());
        finish();
    }


}
