/*
 * Stateless static-factory builder: build returns a new FanLetterWriteIdolFragment with no
 * arguments.
 */
package com.ixravex.melvora.fragment;

public final class FanLetterIdolFragmentBuilder {

    private FanLetterIdolFragmentBuilder() {
    }

    public static FanLetterIdolFragmentBuilder builder() {
        return new FanLetterIdolFragmentBuilder();
    }

    public FanLetterWriteIdolFragment build() {
        return new FanLetterWriteIdolFragment();
    }
}
