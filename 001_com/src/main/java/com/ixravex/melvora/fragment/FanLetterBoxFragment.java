package com.ixravex.melvora.fragment;

import android.os.Bundle;

/**
 * One box of the fan letter storage (sent or received letters); tapping its tab again reloads
 * it.
 */
public class FanLetterBoxFragment extends FanLetterFragment {

    static Bundle boxArguments(String box) {
        Bundle args = new Bundle();
        args.putString(ARG_TAB_ID, box);
        args.putBoolean(ARG_FIRST_LOAD, true);
        return args;
    }

    public void onReselected() {
        refresh();
    }
}
