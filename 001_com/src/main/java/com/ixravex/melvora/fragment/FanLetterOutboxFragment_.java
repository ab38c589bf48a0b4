/*
 * Outbox variant of the letter box: its builder attaches arguments that select the "outbox" tab
 * and load the list as soon as the view is created.
 */
package com.ixravex.melvora.fragment;

/**
 * The outbox of the fan letter storage.
 */
public final class FanLetterOutboxFragment_ extends FanLetterBoxFragment {

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ {

        public FanLetterOutboxFragment_ build() {
            FanLetterOutboxFragment_ fragment = new FanLetterOutboxFragment_();
            fragment.setArguments(boxArguments("outbox"));
            return fragment;
        }
    }
}
