/*
 * init copies desText into des1, so des1 must be set before init runs.
 */
package com.ixravex.melvora.fragment;

import android.widget.TextView;

public class LockerIlkoDescriptionFragment1 extends BaseFragment {
    TextView des1;

    CharSequence desText;

    void init(){
            des1.setText(desText);
    }
}
