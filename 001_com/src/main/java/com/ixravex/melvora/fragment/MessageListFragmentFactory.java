package com.ixravex.melvora.fragment;

/**
 * The older custom-message screen's list: the current custom message list fragment.
 */
public class MessageListFragmentFactory {

    public static CustomMessageListFragment_.FragmentBuilder_ builder() {
        return CustomMessageListFragment_.builder();
    }
}
