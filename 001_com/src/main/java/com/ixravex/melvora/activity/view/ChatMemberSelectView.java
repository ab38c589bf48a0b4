/*
 * Screen contract with a loading indicator and a profile fragment shown for a given ChatMember.
 */
package com.ixravex.melvora.activity.view;

import com.ixravex.melvora.model.chat.ChatMember;

public interface ChatMemberSelectView extends BaseView {
    void setLoadingVisibility(int visibility);
    void showProfileFragment(ChatMember member);
}
