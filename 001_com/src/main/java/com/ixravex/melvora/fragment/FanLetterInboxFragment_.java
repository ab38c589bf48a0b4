/*
 * Inbox variant of the letter box: its builder attaches arguments that select the "inbox" tab and
 * load the list as soon as the view is created.
 */
package com.ixravex.melvora.fragment;

/**
 * The inbox of the fan letter storage.
 */
public final class FanLetterInboxFragment_ extends FanLetterBoxFragment {

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ {

        public FanLetterInboxFragment_ build() {
            FanLetterInboxFragment_ fragment = new FanLetterInboxFragment_();
            fragment.setArguments(boxArguments("inbox"));
            return fragment;
        }
    }
}
