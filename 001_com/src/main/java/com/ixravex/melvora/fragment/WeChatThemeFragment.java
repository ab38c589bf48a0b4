package com.ixravex.melvora.fragment;

/**
 * The older message-theme screen's WeChat page: the current WeChat theme fragment.
 */
public class WeChatThemeFragment {

    public static MessageThemeWechatFragment_.FragmentBuilder_ builder() {
        return MessageThemeWechatFragment_.builder();
    }
}
