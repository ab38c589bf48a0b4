package com.ixravex.melvora.fragment;

/**
 * The older message-theme screen's Kakao page: the current Kakao theme fragment.
 */
public class KakaoThemeFragment {

    public static MessageThemeKakaoFragment_.FragmentBuilder_ builder() {
        return MessageThemeKakaoFragment_.builder();
    }
}
