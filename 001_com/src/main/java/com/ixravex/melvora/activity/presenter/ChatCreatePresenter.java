/*
 * Presenter contract for the chat create screen, bound to ChatCreateView: it takes a ChatRoom
 * extra, then receives clicks, dialog confirmations, member and image results.
 */
package com.ixravex.melvora.activity.presenter;

import com.ixravex.melvora.activity.view.ChatCreateView;
import com.ixravex.melvora.model.chat.ChatMember;
import com.ixravex.melvora.model.chat.ChatRoom;

import java.util.ArrayList;

public interface ChatCreatePresenter extends BasePresenter<ChatCreateView> {
    /**
     * Supplies the ChatRoom the screen works on as an extra.
     */
    void setExtra(ChatRoom chatRoom);

    void onImageClick();

    void onTitleEditClick();

    /**
     * Dialog confirm callbacks receive the entered text as a String.
     */
    void onTitleEditDialogConfirmClick(String result);

    void onCountEditClick();

    void onMemberResult(int resultCode, ChatMember chatMember);

    void onCountEditDialogConfirmClick(String result);

    void onDuplicatedOnOff(boolean value);

    void onProfileEditClick();

    void onCompleteClick();

    /**
     * Image results arrive as an int id plus a list of URL strings.
     */
    void onImageResult(int id, ArrayList<String> urls);
}
