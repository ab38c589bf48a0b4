/*
 * Fills one argument Bundle through chained setters and attaches it to a new FanLetterFragment in
 * build. A setter called twice keeps its last value, and leaving firstLoad unset means the
 * fragment loads only when refresh is called.
 */
package com.ixravex.melvora.fragment;

import android.os.Bundle;

/**
 * Builds a {@link FanLetterFragment} with its tab id and whether it loads on first showing.
 */
public final class FanLetterFragmentBuilder {

    private final Bundle args = new Bundle();

    private FanLetterFragmentBuilder() {
    }

    public static FanLetterFragmentBuilder builder() {
        return new FanLetterFragmentBuilder();
    }

    public FanLetterFragmentBuilder tabId(String tabId) {
        args.putString(FanLetterFragment.ARG_TAB_ID, tabId);
        return this;
    }

    public FanLetterFragmentBuilder firstLoad(boolean firstLoad) {
        args.putBoolean(FanLetterFragment.ARG_FIRST_LOAD, firstLoad);
        return this;
    }

    public FanLetterFragment build() {
        FanLetterFragment fragment = new FanLetterFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
