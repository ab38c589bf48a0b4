package com.ixravex.melvora;

/**
 * The attribute set that view.ScreenPagerView reads from its layout tag.
 */
public final class ViewPagerStyles {

    public static final int[] JazzyViewPager = R.styleable.ScreenPagerView;

    private ViewPagerStyles() {
    }
}
