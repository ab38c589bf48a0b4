/*
 * Presenter contract for ChatMemberAddView, taking a ChatMember extra and image edit, completion
 * and image result callbacks.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.view.ChatMemberAddView;
import com.ixravex.melvora.model.chat.ChatMember;

import java.util.ArrayList;

public interface ChatMemberAddPresenter extends BasePresenter<ChatMemberAddView> {
    void setExtra(ChatMember member);

    void onImageEditClick();

    /**
     * Completion passes a URL and a name as two separate strings.
     */
    void onCompleteClick(String url, String name);

    /**
     * Image results arrive as an int id plus URL strings.
     */
    void onImageResult(int id, ArrayList<String> urls);
}
