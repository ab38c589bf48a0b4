package com.ixravex.melvora.fragment;

/**
 * The older message-theme screen's MyPeople page: the current MyPeople theme fragment.
 */
public class MyPeopleThemeFragment {

    public static MessageThemeMypeopleFragment_.FragmentBuilder_ builder() {
        return MessageThemeMypeopleFragment_.builder();
    }
}
