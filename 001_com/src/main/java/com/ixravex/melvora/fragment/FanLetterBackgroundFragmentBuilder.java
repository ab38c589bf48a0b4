/*
 * Stateless static-factory builder: build returns a new FanLetterBackgroundFragment with no
 * arguments each time it is called.
 */
package com.ixravex.melvora.fragment;

public final class FanLetterBackgroundFragmentBuilder {

    private FanLetterBackgroundFragmentBuilder() {
    }

    public static FanLetterBackgroundFragmentBuilder builder() {
        return new FanLetterBackgroundFragmentBuilder();
    }

    public FanLetterBackgroundFragment build() {
        return new FanLetterBackgroundFragment();
    }
}
